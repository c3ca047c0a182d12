// Stand-in for the KK live SDK open-platform result (SDK not available): a code and a message or
// the SDK's own sub-code.
package com.galmeto.meshow.kkopen;

public class KKOpenRet {
    public int errorCode;
    public String errMsg;

    public KKOpenRet(int errorCode, String errMsg) {
        this.errorCode = errorCode;
        this.errMsg = errMsg;
    }

    public KKOpenRet(int errorCode, int subCode) {
        this(errorCode, errorCode == 0 ? null : String.valueOf(subCode));
    }
}
