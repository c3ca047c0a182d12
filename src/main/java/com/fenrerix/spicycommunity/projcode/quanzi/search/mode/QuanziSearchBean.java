/*
 * Model for circle search results. Each DatasBean holds a circle's id, name, post count and member
 * count as strings, plus a mutable joinflag.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.search.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

/**
 * 搜索到的圈子
 */
public class QuanziSearchBean extends Bean {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean extends Bean {
        private String tagid;
        private String tagname;
        private String fidcount;
        private String joincount;
        /** 1 已加入 */
        private int joinflag;

        public String getTagid() {
            return tagid;
        }

        public String getTagname() {
            return tagname;
        }

        public String getFidcount() {
            return fidcount;
        }

        public String getJoincount() {
            return joincount;
        }

        public int getJoinflag() {
            return joinflag;
        }

        /**
         * This is the only setter, so the joined state is the one field a caller can change after
         * loading.
         */
        public void setJoinflag(int joinflag) {
            this.joinflag = joinflag;
        }
    }
}
