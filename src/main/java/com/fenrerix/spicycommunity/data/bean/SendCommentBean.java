/*
 * A mutable draft that is filled through setters, step by step, before a comment is sent; unlike
 * the reply beans, nothing here is checked, so any field may still be null when read.
 */
package com.fenrerix.spicycommunity.data.bean;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;

import java.util.List;

/**
 * 发表评论的内容：帖子 tid、板块 fid、回复的楼层 pid、图片
 */
public class SendCommentBean extends Bean {

    private String tid;
    private String fid;
    private String pid;
    private String content;
    private String replyName;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up here.
     */
    private List<ImageBean> imageList;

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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public List<ImageBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageBean> imageList) {
        this.imageList = imageList;
    }
}
