// Stand-in for the Umeng share SDK's ShareAction (not served by the registry). Sharing hands the
// content to the platform's app (WeChat, QQ, Weibo), and no such app is installed on this host, so
// share() reports onStart and then onError, as the SDK does for a missing client.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private UMWeb mMedia;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public void share() {
        // Without a listener nothing happens, and withMedia's content is never read, unlike
        // Umeng's share, which sends it on.
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        mListener.onError(mPlatform, new Throwable("没有安装" + mPlatform + "客户端，无法分享"));
    }
}
