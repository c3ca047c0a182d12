/*
 * Model for one forum board found by search, with a static parser that turns a response string
 * into a list of these beans.
 */
package com.fenrerix.spicycommunity.projcode.search.model;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索到的板块
 */
public class SearchChannelBean extends Bean {

    private String fid;
    private String name;
    private String forumname;
    private String description;
    private String todayposts;

    public String getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public String getForumname() {
        return forumname;
    }

    public String getDescription() {
        return description;
    }

    public String getTodayposts() {
        return todayposts;
    }

    /**
     * 解析接口返回的 "datas" 数组；json 为空、缺少 "datas" 或解析出错时返回 null
     */
    public static List<SearchChannelBean> parseSearchChannelList(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                // The whole reply is parsed with org.json, then only the datas array is
                // re-serialized and handed to Gson with a TypeToken for List<SearchChannelBean>.
                // Example: {"datas":[{"fid":"2"}]} gives one bean with fid 2 and every other field
                // null.
                JSONObject obj = new JSONObject(json);
                if (obj.has("datas")) {
                    return new Gson().fromJson(obj.getJSONArray("datas").toString(), new TypeToken<List<SearchChannelBean>>() {
                    }.getType());
                }
            } catch (JSONException e) {
                // Malformed text, or a datas value that is not an array, throws JSONException
                // here, and the method falls through to null.
                e.printStackTrace();
            }
        }
        return null;
    }
}
