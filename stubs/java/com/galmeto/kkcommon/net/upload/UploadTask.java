// Stand-in for the KK live SDK upload task (SDK not available): one local file of a given upload
// type, posted to the SDK's server.
package com.galmeto.kkcommon.net.upload;

import android.app.ProgressDialog;
import android.content.Context;

public class UploadTask {
    public final String path;
    public final int type;
    public volatile boolean cancelled;
    Context context;
    ProgressDialog progressDialog;

    public UploadTask(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }
}
