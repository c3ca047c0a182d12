// Stand-in for the KK live SDK loading dialog (SDK not available): a plain progress dialog.
package com.galmeto.kkcommon.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
