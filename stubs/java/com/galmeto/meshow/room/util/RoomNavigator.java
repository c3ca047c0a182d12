// Stand-in for the KK live SDK room navigation (SDK not available): opens the room screen.
package com.galmeto.meshow.room.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galmeto.kkcommon.activity.KKRoomActivity;
import com.galmeto.kkcommon.struct.RoomInfo;
import com.galmeto.meshow.MeshowSetting;

public class RoomNavigator {
    /** 进入自己的直播间开播 */
    public static void startLiveRoom(Context context) {
        Intent intent = new Intent(context, KKRoomActivity.class);
        intent.putExtra("roomId", MeshowSetting.getInstance().getUserId());
        intent.putExtra("live", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startLiveActivity(Activity activity) {
        startLiveRoom(activity);
    }

    public static void enterRoom(Activity activity, RoomInfo roomInfo) {
        Intent intent = new Intent(activity, KKRoomActivity.class);
        intent.putExtra("roomId", roomInfo == null ? 0L : roomInfo.getRoomId());
        activity.startActivity(intent);
    }
}
