/*
 * Post-reply reply: datas holds newcount and a list of entries with author, note, dateline and the
 * "new" value, all as strings.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 帖子回复消息
 */
public class PostMsgBean extends Bean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * newcount stays 0 when the reply omits it.
         */
        private int newcount;
        private List<ListBean> list;

        public int getNewcount() {
            return newcount;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Entries extend Bean, so they can sit in lists typed as Bean.
         */
        public static class ListBean extends Bean {
            private String author;
            private String note;
            private String dateline;
            /**
             * "new" is a Java keyword, so the annotation maps the JSON key onto newX.
             */
            @SerializedName("new")
            private String newX;

            public String getAuthor() {
                return author;
            }

            public String getNote() {
                return note;
            }

            public String getDateline() {
                return dateline;
            }

            public String getNewX() {
                return newX;
            }
        }
    }
}
