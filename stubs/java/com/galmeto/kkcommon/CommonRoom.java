// Stand-in for the KK live SDK room screen base (SDK not available): what each room reports about itself.
package com.galmeto.kkcommon;

import android.support.v4.app.FragmentActivity;

import com.galmeto.kkcommon.struct.RoomInfo;

public abstract class CommonRoom<T> extends FragmentActivity {
    public abstract long getRoomId();

    public abstract int getRoomSource();

    public abstract RoomInfo getRoomInfo();

    public abstract int getStreamType();

    public abstract int getRoomType();

    public abstract T getLiveListener();
}
