/*
 * Holds one circle's detail response: a TaginfoBean with the circle's own fields and a list of
 * HomeTopicBean posts. Both are exposed only through getters, with no setters.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.detail.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子详情：圈子信息及最新发表的帖子
 */
public class QuanziDetailsTestBean extends Bean {

    /**
     * Circle info block. TaginfoBean implements Serializable, so it can be put into an Intent or
     * Bundle on its own.
     */
    private TaginfoBean taginfo;
    private List<HomeTopicBean> datas;

    public TaginfoBean getTaginfo() {
        return taginfo;
    }

    public List<HomeTopicBean> getDatas() {
        return datas;
    }

    /**
     * All fields are kept as strings, including the counts fidcount and joincount, so callers must
     * parse them before doing arithmetic.
     */
    public static class TaginfoBean implements Serializable {
        private String tagid;
        private String tagname;
        private String thumb;
        private String description;
        private String username;
        private String fidcount;
        private String joincount;
        private String recommend;
        private String status;

        public String getTagid() {
            return tagid;
        }

        public String getTagname() {
            return tagname;
        }

        public String getThumb() {
            return thumb;
        }

        public String getDescription() {
            return description;
        }

        public String getUsername() {
            return username;
        }

        public String getFidcount() {
            return fidcount;
        }

        public String getJoincount() {
            return joincount;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getStatus() {
            return status;
        }
    }
}
