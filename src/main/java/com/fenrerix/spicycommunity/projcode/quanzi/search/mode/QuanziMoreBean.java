/*
 * Model for one page of the all-circles list shown by QuanziSearchMoreActivity. Each DatasBean is
 * a circle whose joinflag the screen flips after a join or quit request succeeds.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.search.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

/**
 * 全部圈子
 */
public class QuanziMoreBean extends Bean {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean extends Bean {
        private String tagid;
        private String tagname;
        private String joincount;
        private String recommend;
        /** 1 已加入 */
        private int joinflag;

        public String getTagid() {
            return tagid;
        }

        public String getTagname() {
            return tagname;
        }

        public String getJoincount() {
            return joincount;
        }

        public String getRecommend() {
            return recommend;
        }

        public int getJoinflag() {
            return joinflag;
        }

        /**
         * QuanziSearchMoreActivity calls this with 1 after a join and with 0 after a quit.
         */
        public void setJoinflag(int joinflag) {
            this.joinflag = joinflag;
        }
    }
}
