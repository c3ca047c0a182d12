// Stand-in for the Umeng share SDK's UMShareAPI (not served by the registry). No platform app
// runs on this host, so no sign-in or share result ever comes back through onActivityResult.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        DeviceConfig.context = context.getApplicationContext();
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Asks a platform app to sign the user in; with none on this host the sign-in is not done. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onCancel(platform, 0);
    }

    /** Hands a platform app's answer to the waiting listener; there is never one here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
