// Stand-in for the KK live SDK room action reply (SDK not available).
package com.galmeto.kkcommon.net.msg.response;

public class ActionResponse extends Response {
    private final int type;
    private final int rc;
    private final int state;
    private final Object data;

    public ActionResponse(int type, int rc, int state, Object data) {
        this.type = type;
        this.rc = rc;
        this.state = state;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return rc == 0;
    }

    public int getState() {
        return state;
    }

    public Object getData() {
        return data;
    }
}
