/*
 * Response to replying to a post: datas carries the new reply's id and the doid it belongs to.
 * TrendPresenter passes the bean to view.reply, or passes null when the request fails.
 */
package com.fenrerix.spicycommunity.projcode.my.trend.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 回复动态的返回
 */
public class TrendReplyBean extends Bean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private int id;
        private String doid;

        public int getId() {
            return id;
        }

        public String getDoid() {
            return doid;
        }
    }
}
