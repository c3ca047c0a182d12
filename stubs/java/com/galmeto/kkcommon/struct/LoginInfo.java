// Stand-in for the KK live SDK login data (SDK not available).
package com.galmeto.kkcommon.struct;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String uid;
    public String token;
    public String name;

    public int getOpenPlatform() {
        return 0;
    }
}
