// Stand-in for the KK live SDK reply model (SDK not available): the result code of a reply.
package com.galmeto.kkcommon.net.response.model;

public class ResultResponse {
    private final int errorCode;

    public ResultResponse(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
