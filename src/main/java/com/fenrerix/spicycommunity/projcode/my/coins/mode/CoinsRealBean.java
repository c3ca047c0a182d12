/*
 * Holds the coin history response: a map from string keys to lists of record entries, plus a
 * global block with credits, groupid and a nested notice. The nested DatasBean, GlobalBean and
 * NoticeBean mirror the objects in the sample JSON in the comments. Each class is plain fields
 * with getters and setters and no checks, so keep field names in step with those keys if the shape
 * changes.
 */
package com.fenrerix.spicycommunity.projcode.my.coins.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.ArrayList;
import java.util.Map;

public class CoinsRealBean extends Bean{


    /**
     * datas : {"0":[{"credit":"2","dateline":"1489919118","day":"17","opinfo":"您成功的获得了奖励。","year":"2017"}],"1":[{"credit":"1","dateline":"1489476640","day":"14","opinfo":"您成功的获得了奖励。","year":"2017"}],"2":[{"credit":"1","dateline":"1489471141","day":"14","opinfo":"您成功的获得了奖励。","year":"2017"}],"3":[{"credit":"1","dateline":"1489291460","day":"12","opinfo":"您成功的获得了奖励。","year":"2017"}],"4":[{"credit":"2","dateline":"1488699748","day":"5","opinfo":"您成功的获得了奖励。","year":"2017"}],"5":[{"credit":"2","dateline":"1488699741","day":"5","opinfo":"您成功的获得了奖励。","year":"2017"}],"6":[{"credit":"1","dateline":"1466861983","day":"25","opinfo":"您成功的获得了奖励。","year":"2016"}],"7":[{"credit":"1","dateline":"1465357154","day":"8","opinfo":"您成功的获得了奖励。","year":"2016"}]}
     * global : {"credits":9,"groupid":"13","notice":{"newprompt":"2"}}
     */

    private Map<String,ArrayList<DatasBean>> datas;
    /**
     * Stays null until it is set, so chained reads such as getGlobal().getNotice() need a null
     * check.
     */
    private GlobalBean global;

    /**
     * Returns the stored map itself, so changes to its lists show up in this bean. In the sample,
     * the keys run from "0" to "7" with one entry in each list.
     */
    public Map<String, ArrayList<DatasBean>> getDatas() {
        return datas;
    }

    /**
     * Stores the given map by reference without copying it.
     */
    public void setDatas(Map<String, ArrayList<DatasBean>> datas) {
        this.datas = datas;
    }

    public GlobalBean getGlobal() {
        return global;
    }

    public void setGlobal(GlobalBean global) {
        this.global = global;
    }

    /**
     * One record entry. Every field, including credit, day and year, is a String, so arithmetic
     * needs parsing first; for example, credit "2" must go through Integer.parseInt.
     */
    public static class DatasBean {
        /**
         * credit : 2
         * dateline : 1489919118
         * day : 17
         * opinfo : 您成功的获得了奖励。
         * year : 2017
         */

        private String credit;
        private String dateline;
        private String day;
        private String opinfo;
        private String year;

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getOpinfo() {
            return opinfo;
        }

        public void setOpinfo(String opinfo) {
            this.opinfo = opinfo;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }

    /**
     * Unlike DatasBean, credits here is an int, as is newprompt in NoticeBean, so an unset value
     * reads as 0 rather than null.
     */
    public static class GlobalBean {
        /**
         * credits : 9
         * groupid : 13
         * notice : {"newprompt":"2"}
         */

        private int credits;
        private String groupid;
        private NoticeBean notice;

        public int getCredits() {
            return credits;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public NoticeBean getNotice() {
            return notice;
        }

        public void setNotice(NoticeBean notice) {
            this.notice = notice;
        }

        /**
         * Carries only the newprompt count and is reached through getGlobal().getNotice().
         */
        public static class NoticeBean {
            /**
             * newprompt : 2
             */

            private int newprompt;

            public int getNewprompt() {
                return newprompt;
            }

            public void setNewprompt(int newprompt) {
                this.newprompt = newprompt;
            }
        }
    }
}
