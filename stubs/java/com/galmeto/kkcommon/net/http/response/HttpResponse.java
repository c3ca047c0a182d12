// Stand-in for the KK live SDK HTTP reply notice (SDK not available).
package com.galmeto.kkcommon.net.http.response;

public class HttpResponse {
    private final int type;

    public HttpResponse(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
