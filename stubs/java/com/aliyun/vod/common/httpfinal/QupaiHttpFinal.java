// Stand-in for the Aliyun VOD short-video SDK's QupaiHttpFinal (not served by the registry): the HTTP
// set-up of the SDK's own downloads (filters, music), which this host's stand-in recorder has none
// of; init only marks it done.
package com.aliyun.vod.common.httpfinal;

public class QupaiHttpFinal {
    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();
    private boolean mInited;

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
        mInited = true;
    }
}
