/*
 * Reply to a successful post: the nested datas object carries only tid, the id of the new thread,
 * and both levels are read through getters alone.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 发帖成功的返回
 */
public class SendTopicSuccessBean extends Bean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String tid;

        public String getTid() {
            return tid;
        }
    }
}
