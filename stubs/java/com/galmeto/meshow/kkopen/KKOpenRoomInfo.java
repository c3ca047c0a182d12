// Stand-in for the KK live SDK room to open (SDK not available).
package com.galmeto.meshow.kkopen;

import java.io.Serializable;

public class KKOpenRoomInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mRoomId;
    public int mRoomSource;
    public int mStreamType;

    public KKOpenRoomInfo(String roomId, int roomSource, int streamType) {
        mRoomId = roomId;
        mRoomSource = roomSource;
        mStreamType = streamType;
    }
}
