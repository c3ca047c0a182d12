/*
 * The current user's reply: the profile sits under datas, so readers call getDatas() first and
 * must allow for null.
 */
package com.fenrerix.spicycommunity.data.bean;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 当前用户信息
 */
public class UserInfoBean extends Bean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    /**
     * The profile's id, name, avatar and menu are all read-only and filled by reflection.
     */
    public static class DatasBean {
        private String uid;
        private String username;
        private String avatar;
        private Menu menu;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public Menu getMenu() {
            return menu;
        }

        /**
         * Menu exposes public fields directly and has no getters.
         */
        public static class Menu {
            public String url;
            public String text;
            public String info;
            public String infoicon;
        }
    }
}
