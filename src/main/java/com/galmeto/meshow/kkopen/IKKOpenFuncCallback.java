/*
 * Host-app hooks that KKOpen calls when it forwards pay, share, room-notify and room-mode
 * messages.
 */
package com.galmeto.meshow.kkopen;

import android.content.Context;

public interface IKKOpenFuncCallback {
    void payImplement(Context ctx);

    void shareImplement(KKOpenShareInfo shareInfo);

    void gotoRoomNotify(String strJson);

    void roomModeChanged(int newMode);
}
