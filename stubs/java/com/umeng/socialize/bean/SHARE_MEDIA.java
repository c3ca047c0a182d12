// Stand-in for the Umeng share SDK's SHARE_MEDIA (not served by the registry): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Five platforms only; the Umeng enum lists many more.
     */
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
