// Stand-in for the KK live SDK upload canceller (SDK not available): a cancelled task reports nothing.
package com.galmeto.kkcommon.net.upload;

public class UploadTaskCanceller {
    private static final UploadTaskCanceller INSTANCE = new UploadTaskCanceller();

    public static UploadTaskCanceller getInstance() {
        return INSTANCE;
    }

    public void cancel(UploadTask task) {
        task.cancelled = true;
    }
}
