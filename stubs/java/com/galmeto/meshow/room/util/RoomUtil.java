// Stand-in for the KK live SDK room helper (SDK not available).
package com.galmeto.meshow.room.util;

import android.app.Activity;

public class RoomUtil {
    public static void startLive(Activity activity) {
        RoomNavigator.startLiveRoom(activity);
    }
}
