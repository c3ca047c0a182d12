// Stand-in for the KK live SDK client description (SDK not available).
package com.galmeto.kkcommon.struct;

public class ClientInfo {
    public final int envFlag;

    public ClientInfo(int envFlag) {
        this.envFlag = envFlag;
    }
}
