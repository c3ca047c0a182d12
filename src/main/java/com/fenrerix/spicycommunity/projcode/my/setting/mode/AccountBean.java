/*
 * Holds the account-binding reply: the inherited Bean fields plus a nested DatasBean whose three
 * flags tell whether QQ, Weibo and Weixin are linked, and which carries the phone value as text.
 * The getters and setters only store and return fields; nothing here checks or fills them.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

public class AccountBean extends Bean
{
    /**
     * Stays null until setDatas runs, so callers of getDatas must handle null.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private boolean qq;
        private boolean weibo;
        private String phone;
        private boolean weixin;

        public boolean isQq() {
            return qq;
        }

        public void setQq(boolean qq) {
            this.qq = qq;
        }

        public boolean isWeibo() {
            return weibo;
        }

        public void setWeibo(boolean weibo) {
            this.weibo = weibo;
        }

        /**
         * Returns the stored phone string, or null if setPhone never ran; unlike the other three
         * getters it returns text, not a flag.
         */
        public String isPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean isWeixin() {
            return weixin;
        }

        public void setWeixin(boolean weixin) {
            this.weixin = weixin;
        }
    }
}
