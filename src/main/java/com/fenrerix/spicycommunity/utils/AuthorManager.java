/*
 * Reads the phone number from the user info that UserInfoManager stores for the application
 * context, falling back to UNBOUND so callers never get null or an empty string.
 */
package com.fenrerix.spicycommunity.utils;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;

/**
 * 当前用户的授权信息
 */
public class AuthorManager {

    private static final String UNBOUND = "未绑定";

    /**
     * @param key 授权信息里手机号的key
     * @return 登录用户绑定的手机号，没有登录或没有绑定时为"未绑定"
     */
    public static String getAuthorPhone(String key) {
        UserBean userBean = UserInfoManager.getUserInfo(BaseApplication.getMyApplication());
        // A missing UserBean is treated the same as an empty phone.
        String phone = userBean == null ? null : userBean.getPhone();
        return TextUtils.isEmpty(phone) ? UNBOUND : phone;
    }
}
