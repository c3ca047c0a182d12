/*
 * One post as shown in lists: its ids, titles, author, counts, time, section name, images and
 * flags. tid, fid, replies, digest and favors have setters, so callers can build or update a post.
 * AdListActivity builds one with only tid set before opening the detail page.
 * ChannelDetailFragment counts instances of this class to work out its load-more offset.
 */
package com.fenrerix.spicycommunity.projcode.home.model.bean;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

/**
 * 帖子
 */
public class HomeTopicBean extends Bean {

    /**
     * A post built from an ad carries only tid; every other field stays null or 0.
     */
    private String tid;
    private String fid;
    private String subject;
    private String title;
    private String author;
    private String img;
    /**
     * views, replies and the dateline are kept as strings, as received.
     */
    private String views;
    private String replies;
    private String dateline;
    private String fname;
    private int topped;
    private List<String> attach;
    private String digest;
    private String favors;
    /** 广告帖的跳转 */
    private AdLink adlinkNew;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getImg() {
        return img;
    }

    public String getViews() {
        return views;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getDateline() {
        return dateline;
    }

    public String getFname() {
        return fname;
    }

    public int getTopped() {
        return topped;
    }

    public List<String> getAttach() {
        return attach;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getFavors() {
        return favors;
    }

    public void setFavors(String favors) {
        this.favors = favors;
    }

    public AdLink getAdlinkNew() {
        return adlinkNew;
    }
}
