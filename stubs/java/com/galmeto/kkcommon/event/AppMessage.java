// Stand-in for the KK live SDK event message (SDK not available).
package com.galmeto.kkcommon.event;

public class AppMessage {
    private final int type;
    private final int resultCode;
    private final Object data;

    public AppMessage(int type, int resultCode, Object data) {
        this.type = type;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Object getData() {
        return data;
    }
}
