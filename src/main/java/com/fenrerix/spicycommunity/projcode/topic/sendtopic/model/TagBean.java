/*
 * Circle tag passed back and forth between the tag picker and the posting page. Its identity is
 * tagid alone: equals and hashCode ignore name, recommend, status and the delete flag, so list
 * contains and remove match any object with the same id. parseRecommTagList turns the datas array
 * of a server reply into a list of these tags with Gson.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.model;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子标签，tagid 相同即为同一个
 */
public class TagBean extends Bean {

    private String tagid;
    private String tagname;
    private String recommend;
    private String status;
    /**
     * Set by the tag picker on tags that were chosen before it opened and then deselected; it
     * plays no part in equality.
     */
    private boolean delete;

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null tagids as equal, so two tags that both lack an id
        // compare equal.
        return o instanceof TagBean && TextUtils.equals(((TagBean) o).tagid, tagid);
    }

    @Override
    public int hashCode() {
        // A null tagid hashes to 0, which stays consistent with equals treating null ids as equal.
        return tagid == null ? 0 : tagid.hashCode();
    }

    /**
     * 解析接口返回的 "datas" 数组；json 为空、缺少 "datas" 或解析出错时返回 null
     */
    public static List<TagBean> parseRecommTagList(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.has("datas")) {
                    // The array is turned back into text and handed to Gson, and the anonymous
                    // TypeToken keeps the List<TagBean> element type so each entry becomes a
                    // TagBean.
                    return new Gson().fromJson(obj.getJSONArray("datas").toString(), new TypeToken<List<TagBean>>() {
                    }.getType());
                }
            } catch (JSONException e) {
                // Malformed json, or a datas value that is not an array, falls through to the null
                // return below.
                e.printStackTrace();
            }
        }
        return null;
    }
}
