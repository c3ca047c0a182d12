/*
 * Model for one post found by search, with views and replies held as strings. parseSearchTopicList
 * builds the list from a response string.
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
 * 搜索到的帖子
 */
public class SearchTopicBean extends Bean {

    private String tid;
    private String subject;
    private String author;
    private String views;
    private String replies;

    public String getTid() {
        return tid;
    }

    public String getSubject() {
        return subject;
    }

    public String getAuthor() {
        return author;
    }

    public String getViews() {
        return views;
    }

    public String getReplies() {
        return replies;
    }

    /**
     * 解析接口返回的 "datas" 数组；json 为空、缺少 "datas" 或解析出错时返回 null
     */
    public static List<SearchTopicBean> parseSearchTopicList(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                // Only the datas array is passed on to Gson, re-serialized from the org.json
                // object. Fields missing from an element stay null.
                JSONObject obj = new JSONObject(json);
                if (obj.has("datas")) {
                    return new Gson().fromJson(obj.getJSONArray("datas").toString(), new TypeToken<List<SearchTopicBean>>() {
                    }.getType());
                }
            } catch (JSONException e) {
                // A JSONException from bad JSON or a non-array datas value is logged, and the
                // method returns null, just as it does for empty input.
                e.printStackTrace();
            }
        }
        return null;
    }
}
