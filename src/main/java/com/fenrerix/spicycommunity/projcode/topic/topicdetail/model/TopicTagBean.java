/*
 * Circle tag attached to a thread, with a read-only tagid and tagname; unlike TagBean, it defines
 * no equality by tagid.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 帖子所属的圈子
 */
public class TopicTagBean extends Bean {

    private String tagid;
    private String tagname;

    public String getTagid() {
        return tagid;
    }

    public String getTagname() {
        return tagname;
    }
}
