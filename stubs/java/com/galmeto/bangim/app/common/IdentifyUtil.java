// Stand-in for the KK live SDK chat identity helper (the SDK's IM service is not rebuilt).
package com.galmeto.bangim.app.common;

public class IdentifyUtil {
    public static String fromUserId(long userId) {
        return String.valueOf(userId);
    }
}
