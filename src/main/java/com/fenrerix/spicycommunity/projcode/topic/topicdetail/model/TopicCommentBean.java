/*
 * One floor of a thread, parsed by Gson in objectFromData; the first floor holds the thread body.
 * All fields are the server's strings except taglist, which holds the thread's circles, and
 * relateitem, which holds related home-feed topics. The class has no setters, so its values come
 * only from parsing.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.model;

import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.google.gson.Gson;

import java.util.List;

/**
 * 帖子的楼层：第一楼为帖子正文
 */
public class TopicCommentBean {

    private String pid;
    private String authorid;
    private String author;
    private String head;
    private String message;
    private String dateline;
    /** 楼层 */
    private String number;
    private String replycount;
    /** 8 为来自手机 */
    private String status;
    private String address;
    /**
     * The location comes as text, so lat and lng must be parsed before any numeric use.
     */
    private String lat;
    private String lng;
    private List<TopicTagBean> taglist;
    private List<HomeTopicBean> relateitem;

    public String getPid() {
        return pid;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getAuthor() {
        return author;
    }

    public String getHead() {
        return head;
    }

    public String getMessage() {
        return message;
    }

    public String getDateline() {
        return dateline;
    }

    public String getNumber() {
        return number;
    }

    public String getReplycount() {
        return replycount;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public List<TopicTagBean> getTaglist() {
        return taglist;
    }

    public List<HomeTopicBean> getRelateitem() {
        return relateitem;
    }

    public static TopicCommentBean objectFromData(String str) {
        // Gson returns null for null or empty input and throws JsonSyntaxException for malformed
        // json; neither case is handled here.
        return new Gson().fromJson(str, TopicCommentBean.class);
    }
}
