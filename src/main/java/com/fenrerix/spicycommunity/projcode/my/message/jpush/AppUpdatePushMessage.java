/*
 * Pushed update notice: a version string plus update details in AppVersionBean.DataBean form, read
 * through getters only.
 */
package com.fenrerix.spicycommunity.projcode.my.message.jpush;

import com.fenrerix.spicycommunity.projcode.my.setting.mode.AppVersionBean;

/**
 * 推送的版本更新消息
 */
public class AppUpdatePushMessage {

    private String version;
    private AppVersionBean.DataBean value;

    public String getVersion() {
        return version;
    }

    public AppVersionBean.DataBean getValue() {
        return value;
    }
}
