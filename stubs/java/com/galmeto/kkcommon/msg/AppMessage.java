// Stand-in for the KK live SDK message (SDK not available): a type, a result code and parameters.
package com.galmeto.kkcommon.msg;

public class AppMessage {
    private final int msgType;
    private final int rc;
    private final int intParam;
    private final String strParam;
    private final Object object;

    public AppMessage(int msgType, int rc, int intParam, String strParam, Object object) {
        this.msgType = msgType;
        this.rc = rc;
        this.intParam = intParam;
        this.strParam = strParam;
        this.object = object;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getType() {
        return msgType;
    }

    public int getRc() {
        return rc;
    }

    public int getRetCode() {
        return rc;
    }

    public int getIntParam() {
        return intParam;
    }

    public String getStrParam() {
        return strParam;
    }

    public String getContent() {
        return strParam;
    }

    public Object getObject() {
        return object;
    }
}
