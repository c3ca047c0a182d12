/*
 * A read-only record of one comment message that takes its status fields from Bean. All values,
 * ids included, are kept as strings.
 */
package com.fenrerix.spicycommunity.data.bean;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 评论我的消息
 */
public class CommentBean extends Bean {

    private String msgid;
    private String icon;
    private String username;
    private String content;
    /**
     * dateline is kept as unparsed text, and any formatting is left to the caller.
     */
    private String dateline;
    private String subject;
    private String tid;

    public String getMsgid() {
        return msgid;
    }

    public String getIcon() {
        return icon;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getSubject() {
        return subject;
    }

    public String getTid() {
        return tid;
    }
}
