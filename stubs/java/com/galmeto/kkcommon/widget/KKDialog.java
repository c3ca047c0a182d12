// Stand-in for the KK live SDK alert dialog (SDK not available): a plain alert dialog.
package com.galmeto.kkcommon.widget;

import android.app.AlertDialog;
import android.content.Context;

public class KKDialog {
    public static class AlertDialogBuilder extends AlertDialog.Builder {
        private boolean cancelOnTouchOutside = true;

        public AlertDialogBuilder(Context context) {
            super(context);
        }

        public AlertDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            cancelOnTouchOutside = cancel;
            return this;
        }

        @Override
        public AlertDialog create() {
            AlertDialog dialog = super.create();
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            return dialog;
        }
    }
}
