/*
 * Holds a section's detail info, built by Gson from a JSON object. Fields are matched to JSON keys
 * by name, and there are no setters, so parsing is the only way they get values.
 */
package com.fenrerix.spicycommunity.projcode.channel.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 频道详情：名称、图标、简介、发帖数、回帖数、是否关注、版主
 */
public class ChannelDetailInfoBean extends Bean {

    private String name;
    private String icon;
    /**
     * Gson reads the key with exactly this spelling, so renaming the field changes which key is
     * read.
     */
    private String desciption;
    private String threads;
    /**
     * Thread and post counts are kept as strings, exactly as received.
     */
    private String posts;
    /**
     * 0 when the key is missing, because Gson leaves primitive fields at their default.
     */
    private int isfav;
    private List<ChannelUser> channelUser;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesciption() {
        return desciption;
    }

    public String getThreads() {
        return threads;
    }

    public String getPosts() {
        return posts;
    }

    public int getIsfav() {
        return isfav;
    }

    public List<ChannelUser> getChannelUser() {
        return channelUser;
    }

    /**
     * 从 "forum" 对象解析频道详情
     */
    public static ChannelDetailInfoBean parseChannelDetailInfo(JSONObject forum) {
        // The JSONObject is turned back into text and parsed again by Gson. Unknown keys are
        // ignored, and missing keys leave null or 0.
        return new Gson().fromJson(forum.toString(), ChannelDetailInfoBean.class);
    }

    /**
     * One moderator entry of channelUser, filled from objects carrying uid and uname keys.
     */
    public static class ChannelUser implements Serializable {
        private String uid;
        private String uname;

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }
    }
}
