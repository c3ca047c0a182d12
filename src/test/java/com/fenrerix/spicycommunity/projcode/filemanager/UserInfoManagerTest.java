/*
 * Checks that login data saved through UserInfoManager is read back as the same values and removed
 * by clearUserInfo. It also checks that SharePreferUtil returns values typed like the default
 * passed in. Each test starts from a fresh Robolectric application, so stored values do not carry
 * over between tests.
 */
package com.fenrerix.spicycommunity.projcode.filemanager;

import android.app.Application;
import android.content.Context;

import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 登录信息经 SharePreferUtil 序列化保存，退出时清除
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoManagerTest {

    @Test
    public void loginIsStoredUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh application holds no user, so isLogin starts false.
        assertFalse(UserInfoManager.isLogin(context));

        UserBean user = new UserBean();
        user.setOauth_token("token-1");
        user.setOauth_token_secret("secret-1");
        // After this save, isLogin is true and getUserInfo returns a bean carrying the same token
        // secret.
        UserInfoManager.saveUserInfo(context, user);
        UserInfoManager.saveUserHistoryAccount(context, "张三");
        // Saving the same account name twice stores it only once, as the single-element list below
        // shows.
        UserInfoManager.saveUserHistoryAccount(context, "张三");

        assertTrue(UserInfoManager.isLogin(context));
        assertEquals("secret-1", UserInfoManager.getUserInfo(context).getOauth_token_secret());
        assertEquals(Arrays.asList("张三"), UserInfoManager.getUserHistoryAccount(context));

        UserInfoManager.clearUserInfo(context);
        assertFalse(UserInfoManager.isLogin(context));
        // After clearing, getUserInfo returns null rather than an empty bean.
        assertNull(UserInfoManager.getUserInfo(context));
    }

    @Test
    public void settingsReadBackWithTheDefaultsType() {
        Context context = RuntimeEnvironment.getApplication();
        // The default decides the return type: an int default gives back an Integer, and a boolean
        // default gives back a Boolean.
        assertEquals(0, SharePreferUtil.get(context, "font_size", 0));
        assertEquals(true, SharePreferUtil.get(context, "show_img", true));
        SharePreferUtil.put(context, "font_size", 2);
        SharePreferUtil.put(context, "show_img", false);
        assertEquals(2, SharePreferUtil.get(context, "font_size", 0));
        assertEquals(false, SharePreferUtil.get(context, "show_img", true));

        // clear removes every key, so a read falls back to its default again.
        SharePreferUtil.clear(context);
        assertEquals(0, SharePreferUtil.get(context, "font_size", 0));
    }
}
