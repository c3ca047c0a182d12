/*
 * One video thread item: ids and cover image at the top level, and its counters grouped under
 * keys.
 */
package com.fenrerix.spicycommunity.data.bean;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.io.Serializable;

/**
 * 视频帖子
 */
public class VideoThreadBean extends Bean {

    private String tid;
    private String fid;
    private String coverimg;
    private Keys keys;

    public String getTid() {
        return tid;
    }

    public String getFid() {
        return fid;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public Keys getKeys() {
        return keys;
    }

    /**
     * The counters arrive as strings, so callers must parse them before doing arithmetic; keys can
     * be null when the reply has no such object.
     */
    public static class Keys implements Serializable {
        private String views;
        private String like_count;

        public String getViews() {
            return views;
        }

        public String getLike_count() {
            return like_count;
        }
    }
}
