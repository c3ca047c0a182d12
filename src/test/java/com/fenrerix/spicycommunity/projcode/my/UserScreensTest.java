package com.fenrerix.spicycommunity.projcode.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrerix.spicycommunity.JobTests;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.MainActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.login.view.LoginActivity;
import com.fenrerix.spicycommunity.projcode.my.follow.FollowedActivity;
import com.fenrerix.spicycommunity.projcode.my.personcenter.PersonalCenterActivity;
import com.fenrerix.spicycommunity.projcode.my.setting.SettingActivity;
import com.fenrerix.spicycommunity.projcode.my.view.MyActivityV2;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 用户页面经服务器替身运行：登录、关注 / 粉丝、编辑简介、他人主页、用户帖子、设置、字体大小
 */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest extends JobTests {

    /** 在登录页输入账号密码并点登录 */
    private static LoginActivity typeLogin(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    static void login(String name, String password) throws Exception {
        final LoginActivity login = typeLogin(name, password);
        await(login::isFinishing);
    }

    private static List<Object> rows(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        return new ArrayList<Object>(((MultiItemTypeAdapter) list.getAdapter()).getDatas());
    }

    @Test
    public void loginChecksThePasswordThenSavesTheUserAndRemembersTheAccount() throws Exception {
        final LoginActivity wrong = typeLogin("admin", "nope");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        assertFalse(UserInfoManager.isLogin(wrong));

        login("admin", "admin123");
        UserBean user = UserInfoManager.getUserInfo(RuntimeEnvironment.getApplication());
        assertEquals("1", user.getUid());
        assertTrue(UserInfoManager.getUserHistoryAccount(RuntimeEnvironment.getApplication()).contains("admin"));
    }

    @Test
    public void theFollowersPageListsWhoFollowsTheUser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowedActivity.class);
        intent.putExtra("", 2);
        intent.putExtra("string_data", "1");
        intent.putExtra("string_name", "admin");
        final Activity activity = Robolectric.buildActivity(FollowedActivity.class, intent).setup().get();
        await(() -> !rows(activity).isEmpty());
        assertEquals(1, rows(activity).size());
        assertEquals("xiaola", ((UserBean) rows(activity).get(0)).getUserName());
    }

    @Test
    public void theOldPersonalPageOpensTheUsersHomePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class);
        intent.putExtra("string_data", "2");
        Activity activity = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("2", ((UserBean) next.getSerializableExtra("obj_data")).getUid());
    }

    @Test
    public void settingsShowTheBoundPhoneAndLogoutForgetsTheUserAndReturnsHome() throws Exception {
        login("admin", "admin123");
        final Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        final TextView phone = (TextView) activity.findViewById(R.id.tv_bind_phone);
        await(() -> "13800000001".equals(phone.getText().toString()));
        assertEquals("未绑定", ((TextView) activity.findViewById(R.id.tv_bind_qq)).getText().toString());
        activity.findViewById(R.id.btn_logout).performClick();
        assertFalse(UserInfoManager.isLogin(activity));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
