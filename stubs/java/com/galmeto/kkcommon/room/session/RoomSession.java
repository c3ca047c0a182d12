// Stand-in for the KK live SDK room session (SDK not available).
package com.galmeto.kkcommon.room.session;

public class RoomSession {
    private static final RoomSession INSTANCE = new RoomSession();

    public static RoomSession getInstance() {
        return INSTANCE;
    }

    public void clear() {
    }
}
