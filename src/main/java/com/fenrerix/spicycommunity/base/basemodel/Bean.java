/*
 * Base for the data beans: it carries the four common status fields and can fill them from raw
 * JSON text, and subclasses add their own fields.
 */
package com.fenrerix.spicycommunity.base.basemodel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 所有数据bean的基类：接口返回的 code、msg、message、flag
 */
public class Bean implements Serializable {

    private int code;
    private String msg;
    private String message;
    private int flag;

    public Bean() {
    }

    /**
     * 从接口返回的json中读取 code、msg、message、flag
     */
    public Bean(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The opt reads leave code and flag at 0, and msg and message null, when a key is
            // missing.
            code = jsonObject.optInt("code");
            msg = jsonObject.optString("msg", null);
            message = jsonObject.optString("message", null);
            flag = jsonObject.optInt("flag");
        } catch (JSONException e) {
            // Malformed JSON is only logged; the bean keeps its default values, so a parse error
            // looks like an empty reply.
            e.printStackTrace();
        }
    }

    public int getCode() {
        return code;
    }

    /**
     * 接口返回的 msg
     */
    public String getMessage() {
        return msg;
    }

    /**
     * 接口返回的 message
     */
    public String getmessage() {
        return message;
    }

    /**
     * 接口返回的 flag，如是否为好友
     */
    public int getFlag() {
        return flag;
    }
}
