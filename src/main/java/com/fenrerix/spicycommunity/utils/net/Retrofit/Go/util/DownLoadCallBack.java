/*
 * Callback for a file download. Subclasses must handle success, which passes the saved path, the
 * source url and the length, and failure. The start, progress, cancel and completion hooks do
 * nothing unless overridden.
 */
package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util;

public abstract class DownLoadCallBack {

    public abstract void onSucess(String path, String url, long length);

    public abstract void onError(Throwable e);

    public void onStart() {
    }

    public void onProgress(long length) {
    }

    public void onCancel() {
    }

    public void onCompleted() {
    }

}
