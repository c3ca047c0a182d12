// Stand-in for the KK live SDK upload task (SDK not available): the same task as
// com.galmeto.kkcommon.net.upload.UploadTask, under the package the newer SDK calls use.
package com.galmeto.kkcommon.network.upload;

public class UploadTask extends com.galmeto.kkcommon.net.upload.UploadTask {

    public UploadTask(String path, int type) {
        super(path, type);
    }
}
