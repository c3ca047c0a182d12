// Stand-in for the KK live SDK loading dialog (SDK not available): a plain progress dialog.
package com.galmeto.kkcommon.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog2 extends ProgressDialog {
    public LoadingDialog2(Context context) {
        super(context);
    }
}
