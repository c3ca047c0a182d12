/*
 * Groups a phone string with three Info records, one each for the wechat, qq and weibo accounts.
 * Each getter returns null until its setter has run.
 */
package com.fenrerix.spicycommunity.data.bean;

import java.io.Serializable;

public class ThirdInfoBean implements Serializable {
    private String phone;
    private Info wechat;
    private Info qq;
    private Info weibo;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Info getWechat() {
        return wechat;
    }

    public void setWechat(Info wechat) {
        this.wechat = wechat;
    }

    public Info getQq() {
        return qq;
    }

    public void setQq(Info qq) {
        this.qq = qq;
    }

    public Info getWeibo() {
        return weibo;
    }

    public void setWeibo(Info weibo) {
        this.weibo = weibo;
    }

    /**
     * Info's seven fields are package-private with no accessors. As a non-static inner class, it
     * needs an enclosing ThirdInfoBean instance to be constructed directly.
     */
    public class Info implements Serializable{
        String id;
        String uid;
        String openid;
        String weibotype;
        String unionid;
        String nickname;
        String dateline;
    }
}
