/*
 * Friend list reply: datas.list maps each group name to that group's friends, so callers iterate
 * the map entries to build sections. Either datas or list stays null if the reply omits it.
 */
package com.fenrerix.spicycommunity.projcode.my.message.friend.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.message.domain.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 好友列表：按分组名分组
 */
public class FriendBean extends Bean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private Map<String, ArrayList<User>> list;

        public Map<String, ArrayList<User>> getList() {
            return list;
        }
    }
}
