// Stand-in for the KK live SDK open-platform user (SDK not available).
package com.galmeto.meshow.kkopen;

import java.io.Serializable;

public class KKOpenUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String mUserName;
    public String mUid;
    public String mSessionId;
    public int mSex;

    public KKOpenUserInfo(String userName, String uid, String sessionId, int sex) {
        mUserName = userName;
        mUid = uid;
        mSessionId = sessionId;
        mSex = sex;
    }
}
