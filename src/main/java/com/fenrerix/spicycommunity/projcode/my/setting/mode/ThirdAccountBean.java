/*
 * Carries one third-party account's identity and token fields for the bind and unbind requests. It
 * is Serializable, so it can be put into a Bundle or Intent. SettingActivity fills only type,
 * type_uid and open_id, and unbinding sets type alone.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.mode;

import java.io.Serializable;

/**
 * 第三方账号授权信息
 */
public class ThirdAccountBean implements Serializable {

    /** 第三方平台 */
    private String type;
    private String bindType;
    /**
     * Platform user id, taken from the authorization map's uid, or from unionid when uid is
     * absent.
     */
    private String type_uid;
    /**
     * The platform's openid from the same authorization result.
     */
    private String open_id;
    private String access_token;
    private String refresh_token;
    private String expire_in;
    private String remind_in;
    private String userName;
    private String nickname;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getType_uid() {
        return type_uid;
    }

    public void setType_uid(String type_uid) {
        this.type_uid = type_uid;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getExpire_in() {
        return expire_in;
    }

    public void setExpire_in(String expire_in) {
        this.expire_in = expire_in;
    }

    public String getRemind_in() {
        return remind_in;
    }

    public void setRemind_in(String remind_in) {
        this.remind_in = remind_in;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }
}
