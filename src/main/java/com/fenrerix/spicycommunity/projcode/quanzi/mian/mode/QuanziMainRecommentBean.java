/*
 * Model for the recommended-circles list. datas holds one DatasBean per circle, with its id, name,
 * thumbnail, post count and member count as strings, a recommend string and the joinflag state.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.mian.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

/**
 * 推荐的圈子
 */
public class QuanziMainRecommentBean extends Bean {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Every field except recommend and joinflag has a setter, so callers can edit an item in place
     * but cannot change its joined state through this class. joinflag reads 0 unless the source
     * sets it.
     */
    public static class DatasBean extends Bean {
        private String tagid;
        private String tagname;
        private String thumb;
        private String fidcount;
        private String joincount;
        private String recommend;
        /** 1 已加入 */
        private int joinflag;

        public String getTagid() {
            return tagid;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getFidcount() {
            return fidcount;
        }

        public void setFidcount(String fidcount) {
            this.fidcount = fidcount;
        }

        public String getJoincount() {
            return joincount;
        }

        public void setJoincount(String joincount) {
            this.joincount = joincount;
        }

        public String getRecommend() {
            return recommend;
        }

        public int getJoinflag() {
            return joinflag;
        }
    }
}
