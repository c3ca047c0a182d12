// Stand-in for the KK live SDK upload canceller (SDK not available): a cancelled task reports nothing.
package com.galmeto.kkcommon.network.upload;

public class UploadCancelManager {
    private static final UploadCancelManager INSTANCE = new UploadCancelManager();

    public static UploadCancelManager getInstance() {
        return INSTANCE;
    }

    public void cancel(UploadTask task) {
        task.cancelled = true;
    }
}
