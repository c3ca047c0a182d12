/*
 * A channel's pinned post with its tid and subject; parseTopPostList builds a list of them from a
 * response string.
 */
package com.fenrerix.spicycommunity.projcode.channel.model;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道置顶帖
 */
public class ChannelTopPostBean extends Bean {

    private String tid;
    private String subject;

    public String getTid() {
        return tid;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * 解析接口返回的 "datas" 数组；json 为空、缺少 "datas" 或解析出错时返回 null
     */
    public static List<ChannelTopPostBean> parseTopPostList(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.has("datas")) {
                    // org.json finds the array, then Gson maps it. The TypeToken carries the
                    // element type that List loses at runtime. For example, {"datas":[]} yields an
                    // empty list, not null.
                    return new Gson().fromJson(obj.getJSONArray("datas").toString(), new TypeToken<List<ChannelTopPostBean>>() {
                    }.getType());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
