/*
 * Model for the banner list at the top of the circle home page. Each DataBean carries a title, an
 * image address, an integer content_type and a content string, all read only through getters.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.mian.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

/**
 * 圈子首页顶部广告
 */
public class QuanziMainAdvertBean extends Bean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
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
