/*
 * Server list of boards a post can go to; each DataBean pairs a board id, fid, with its display
 * name, and both are read through getters only.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

/**
 * 可发帖的板块
 */
public class TopicPlateBean extends Bean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String fid;
        private String name;

        public String getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }
    }
}
