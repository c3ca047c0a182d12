// Stand-in for the Umeng share SDK's PlatformConfig (not served by the registry): the app keys of
// the share platforms. Nothing here talks to a platform, so the keys are only kept.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<SHARE_MEDIA, String> APP_KEYS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        APP_KEYS.put(SHARE_MEDIA.WEIXIN, appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        APP_KEYS.put(SHARE_MEDIA.SINA, appKey);
    }

    public static void setQQZone(String appId, String appKey) {
        // Keys QQ only, while Umeng's setQQZone sets QZONE too.
        APP_KEYS.put(SHARE_MEDIA.QQ, appId);
    }
}
