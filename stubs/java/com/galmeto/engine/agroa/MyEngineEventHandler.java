// Stand-in for the KK live SDK handler of the RTC engine's events (the RTC service is not rebuilt).
package com.galmeto.engine.agroa;

import android.content.Context;

import io.agora.rtc.IRtcEngineEventHandler;

public class MyEngineEventHandler {
    public final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
    };

    public MyEngineEventHandler(Context context, Object config) {
    }
}
