// Stand-in for the KK live SDK open-platform result callback (SDK not available).
package com.galmeto.meshow.kkopen;

public interface IKKOpenCallback {
    void onResult(int funcId, KKOpenRet ret, Object result);
}
