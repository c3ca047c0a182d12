/*
 * Stores login state and account data through SharePreferUtil. The user_info file holds the
 * current UserBean and the live profile. The user_login_account file holds a list of typed account
 * names and a uid-keyed map of accounts for switching. A user counts as logged in when a UserBean
 * is stored with a non-empty oauth token. Updates read the stored object, change chosen fields and
 * save it back whole.
 */
package com.fenrerix.spicycommunity.projcode.filemanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.bean.UserInfoBean;
import com.fenrerix.spicycommunity.projcode.live.model.LiveUserBean;
import com.fenrerix.spicycommunity.projcode.my.account.model.AccountBean;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserInfoManager {

    // 判断当前用户是否登录
    public static boolean isLogin(Context context) {
        // A stored user with an empty oauth token still counts as logged out.
        UserBean userBean = getUserInfo(context);
        if (userBean != null) {
            LogUtil.eLog("测试一下有数据吗" + userBean.toString());
            String oauth_token = userBean.getOauth_token();
            return !TextUtils.isEmpty(oauth_token);
        }
        return false;
    }

    public static void saveUserInfo(Context context, UserBean bean) {
        // A null bean is only logged, so the previously stored user stays in place.
        if (bean == null) {
            LogUtil.eLog("用户信息是空的，怎么保存");
            return;
        }
        SharePreferUtil.saveObjectData(context, bean, "user_bean_key", "user_info");
    }

    public static void updateUserInfo(Context context, UserBean bean) {
        UserBean userBean = getUserInfo(context);
        // With nothing stored, the whole incoming bean is saved as it is.
        if (userBean == null) {
            saveUserInfo(context, bean);
            return;
        }

        // 仅更新昵称 头像 简介 3个信息
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            userBean.setAvatar(bean.getAvatar());
        }
        if (!TextUtils.isEmpty(bean.getUserName())) {
            userBean.setUserName(bean.getUserName());
        }
        if (!TextUtils.isEmpty(bean.getDesc())) {
            userBean.setDesc(bean.getDesc());
        }
        // Empty incoming fields keep the stored values, and no other field, the token included, is
        // taken from the argument.
        SharePreferUtil.saveObjectData(context, userBean, "user_bean_key", "user_info");
    }

    public static void clearUserInfo(Context context) {
        // Clears every key in user_info, so both the stored user and the live profile are removed.
        SharedPreferences.Editor editor = SharePreferUtil.getMyEditor(context, "user_info");
        editor.clear();
        /*
     * 保存值
     */
        editor.commit();
    }

    /**
     * @param context
     * @return 获取用户基本信息
     */
    public static UserBean getUserInfo(Context context) {
        return (UserBean) SharePreferUtil.getObjectData(context, "user_bean_key", "user_info");
    }

    public static void saveUserHistoryAccount(Context context, String userAccount) {

        List<String> historyAccount = getUserHistoryAccount(context);

        // Accounts are appended in first-use order; a repeated account is not moved, and the list
        // is saved again unchanged.
        if (historyAccount != null && !historyAccount.contains(userAccount)) {
            historyAccount.add(userAccount);
        } else if (historyAccount == null) {
            historyAccount = new ArrayList<>();
            historyAccount.add(userAccount);
        }

        SharePreferUtil.saveObjectData(context, historyAccount, "user_history_account", "user_login_account");

    }

    public static List<String> getUserHistoryAccount(Context context) {
        // Null when nothing was saved; callers must handle that.
        List<String> historyAccount = (List<String>) SharePreferUtil.getObjectData(context, "user_history_account", "user_login_account");
        return historyAccount;
    }

    /**
     * 保存登录过的账号（按 uid），供切换账号使用
     */
    public static void saveUserLoginAccount(Context context, AccountBean account) {
        Map<String, AccountBean> accountInfo = getUserLoginAccount(context);
        if (accountInfo == null) {
            accountInfo = new java.util.LinkedHashMap<>();
        }
        // Keyed by uid, so a second login with the same uid replaces its entry; a newly created
        // map is a LinkedHashMap and keeps first-login order.
        accountInfo.put(account.uid, account);
        SharePreferUtil.saveObjectData(context, accountInfo, "user_login_account", "user_login_account");
    }

    public static void removeUserLoginAccount(Context context, AccountBean account) {

        Map<String, AccountBean> accountInfo = getUserLoginAccount(context);
        // Writes only when the uid is already in the map.
        if (accountInfo != null && accountInfo.containsKey(account.uid)) {
            accountInfo.remove(account.uid);
            SharePreferUtil.saveObjectData(context, accountInfo, "user_login_account", "user_login_account");
        }
    }

    public static void updateUserLoginAccount(Context context, UserInfoBean.DatasBean datasBean) {
        Map<String, AccountBean> accountInfo = getUserLoginAccount(context);
        if (accountInfo != null && accountInfo.containsKey(datasBean.getUid())) {
            AccountBean accountBean = accountInfo.get(datasBean.getUid());

            LogUtil.eLog("====" + accountBean.avatar + "  " + datasBean.getAvatar());
            // Saves only when the avatar or username changed. Both values from datasBean must be
            // non-null, since equals is called on them. Example: same avatar but a new username
            // updates both fields and rewrites the map.
            if (!datasBean.getAvatar().equals(accountBean.avatar) || !datasBean.getUsername().equals(accountBean.userName)) {
                accountBean.avatar = datasBean.getAvatar();
                accountBean.userName = datasBean.getUsername();
                accountInfo.put(datasBean.getUid(), accountBean);
                SharePreferUtil.saveObjectData(context, accountInfo, "user_login_account", "user_login_account");
            }
        }
    }

    public static Map<String, AccountBean> getUserLoginAccount(Context context) {
        Map<String, AccountBean> accountInfo = (Map<String, AccountBean>) SharePreferUtil.getObjectData(context, "user_login_account", "user_login_account");
        return accountInfo;
    }

    /**
     * 登录用户信息，类型为 login.model.UserBean；未登录时为 null
     */
    public static com.fenrerix.spicycommunity.projcode.login.model.UserBean getUserInfo_v2(Context context) {
        UserBean userBean = getUserInfo(context);
        if (userBean == null) {
            return null;
        }
        Gson gson = new Gson();
        // Converts by writing the stored bean to JSON and parsing it as the other UserBean type,
        // so only fields whose JSON names match carry over.
        return gson.fromJson(gson.toJson(userBean), com.fenrerix.spicycommunity.projcode.login.model.UserBean.class);
    }

    public static void saveLiveInfo(Context context, LiveUserBean bean) {
        SharePreferUtil.saveObjectData(context, bean, "live_user_key", "user_info");
    }

    /**
     * 直播昵称、头像、性别；未设置时为 null
     */
    public static LiveUserBean getLiveInfo(Context context) {
        return (LiveUserBean) SharePreferUtil.getObjectData(context, "live_user_key", "user_info");
    }
}
