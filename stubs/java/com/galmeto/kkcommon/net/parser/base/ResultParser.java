// Stand-in for the KK live SDK reply parser (SDK not available): the result code of a reply.
package com.galmeto.kkcommon.net.parser.base;

import org.json.JSONObject;

public class ResultParser {
    protected final JSONObject json;

    public ResultParser(JSONObject json) {
        this.json = json;
    }

    public int getErrorCode() {
        return json.optInt("rc", -1);
    }

    public boolean isSuccess() {
        return getErrorCode() == 0;
    }
}
