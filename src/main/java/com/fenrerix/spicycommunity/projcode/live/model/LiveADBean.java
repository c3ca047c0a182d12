/*
 * Wraps a list of live-page ads under data. Each DataBean has the same four fields as HomeAdBean
 * but is a separate type, so code written for HomeAdBean does not take it.
 */
package com.fenrerix.spicycommunity.projcode.live.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播页广告
 */
public class LiveADBean extends Bean {

    /**
     * Null when the key is absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One ad entry; it implements Serializable on its own, because it does not extend Bean.
     */
    public static class DataBean implements Serializable {
        private String title;
        private String attach_url;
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
}
