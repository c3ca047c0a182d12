/*
 * A home page ad with a title, an image URL, a content type and the content; AdListActivity.openAd
 * branches on content_type to decide how to open the content.
 */
package com.fenrerix.spicycommunity.projcode.home.model.bean;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 首页广告：content_type 为 1 时 content 是帖子 tid，为 4 时是直播间 id，否则是链接
 */
public class HomeAdBean extends Bean {

    private String title;
    private String attach_url;
    /**
     * 0 when absent, which falls into the link branch of openAd.
     */
    private int content_type;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getAttach_url() {
        return attach_url;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getContent() {
        return content;
    }
}
