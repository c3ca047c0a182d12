// Stand-in for the KK live SDK common dialog (SDK not available): a plain alert dialog.
package com.galmeto.kkcommon.widget;

import android.app.AlertDialog;
import android.content.Context;

public class CommonDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
