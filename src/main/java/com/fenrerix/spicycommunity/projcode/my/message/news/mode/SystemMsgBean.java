/*
 * Friend-notice reply whose datas.list holds SystemMsg entities directly. These are the same type
 * SystemMsgDao stores, so SystemMsgActivity can save an item without converting it.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.message.domain.SystemMsg;

import java.util.List;

/**
 * 好友通知
 */
public class SystemMsgBean extends Bean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<SystemMsg> list;

        public List<SystemMsg> getList() {
            return list;
        }
    }
}
