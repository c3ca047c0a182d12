/*
 * Response model for one page of trends. Each DatasBean is one post with its author, text, time,
 * location, pictures, like state and list of replies (ClistBean). TrendPresenter passes the whole
 * bean to the view's updateData. Only the like fields and the reply list have setters, so those
 * are the parts a screen changes in place, for example after a local like toggle or after adding a
 * reply.
 */
package com.fenrerix.spicycommunity.projcode.my.trend.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

/**
 * 动态列表
 */
public class TrendBean extends Bean {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String doid;
        private String uid;
        private String username;
        private String head;
        private String message;
        private String dateline;
        private String from;
        private String address;
        private String lat;
        private String lng;
        private List<String> pictures;
        /**
         * Held as a string, so a local like toggle has to write back a new count string through
         * setDigg_count.
         */
        private String digg_count;
        /** 1 已点赞 */
        private int digg_flag;
        /**
         * Replaced as a whole through setClist, so a screen can swap in an updated reply list.
         */
        private List<ClistBean> clist;

        public String getDoid() {
            return doid;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getHead() {
            return head;
        }

        public String getMessage() {
            return message;
        }

        public String getDateline() {
            return dateline;
        }

        public String getFrom() {
            return from;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public String getDigg_count() {
            return digg_count;
        }

        public void setDigg_count(String digg_count) {
            this.digg_count = digg_count;
        }

        public int getDigg_flag() {
            return digg_flag;
        }

        public void setDigg_flag(int digg_flag) {
            this.digg_flag = digg_flag;
        }

        public List<ClistBean> getClist() {
            return clist;
        }

        public void setClist(List<ClistBean> clist) {
            this.clist = clist;
        }

        /**
         * One reply shown under a post; grade gives its level in the reply thread.
         */
        public static class ClistBean {
            private String id;
            private String doid;
            private String uid;
            private String upid;
            private String upuid;
            private String upname;
            private String username;
            private String message;
            /** 回复层级 */
            private int grade;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDoid() {
                return doid;
            }

            public void setDoid(String doid) {
                this.doid = doid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUpid() {
                return upid;
            }

            public void setUpid(String upid) {
                this.upid = upid;
            }

            public String getUpuid() {
                return upuid;
            }

            public String getUpname() {
                return upname;
            }

            public String getUsername() {
                return username;
            }

            public String getMessage() {
                return message;
            }

            public int getGrade() {
                return grade;
            }

            /**
             * The only constructor; it fills in just what a reply row shows. id, doid, uid, upid
             * and upuid stay null unless set later, and only the first four have setters.
             */
            public ClistBean(String message, String username, String upname, int grade) {
                this.message = message;
                this.username = username;
                this.upname = upname;
                this.grade = grade;
            }
        }
    }
}
