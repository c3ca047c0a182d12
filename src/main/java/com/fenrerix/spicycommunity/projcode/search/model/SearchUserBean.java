/*
 * Model for one user found by search, holding uid, username and head, plus a parser for the datas
 * array of a response.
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
 * 搜索到的用户
 */
public class SearchUserBean extends Bean {

    private String uid;
    private String username;
    private String head;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getHead() {
        return head;
    }

    /**
     * 解析接口返回的 "datas" 数组；json 为空、缺少 "datas" 或解析出错时返回 null
     */
    public static List<SearchUserBean> parseSearchUserList(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                // Parsing takes two steps: org.json picks out datas, then Gson maps that array to
                // List<SearchUserBean> through the TypeToken.
                JSONObject obj = new JSONObject(json);
                if (obj.has("datas")) {
                    return new Gson().fromJson(obj.getJSONArray("datas").toString(), new TypeToken<List<SearchUserBean>>() {
                    }.getType());
                }
            } catch (JSONException e) {
                // Any JSONException ends in a null result, the same as empty input or a reply
                // without datas.
                e.printStackTrace();
            }
        }
        return null;
    }
}
