package com.fenrerix.spicycommunity.projcode.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenrerix.spicycommunity.JobTests;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.login.view.LoginActivity;
import com.fenrerix.spicycommunity.projcode.my.follow.FollowedActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 用户页面经服务器替身运行：粉丝页；经 LoginActivity 登录（别的测试也用）
 */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest extends JobTests {

    /** 在登录页输入账号密码并点登录 */
    private static LoginActivity typeLogin(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Only the click is made here; the login request runs asynchronously and this method
        // returns before it ends.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    static void login(String name, String password) throws Exception {
        final LoginActivity login = typeLogin(name, password);
        // The login screen finishing is taken as the sign that the session is stored, so callers
        // can use the signed-in user straight after.
        await(login::isFinishing);
    }

    private static List<Object> rows(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // The data is copied so assertions are not affected by a later reload of the adapter.
        return new ArrayList<Object>(((MultiItemTypeAdapter) list.getAdapter()).getDatas());
    }

    @Test
    public void theFollowersPageListsWhoFollowsTheUser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowedActivity.class);
        intent.putExtra("", 2);
        intent.putExtra("string_data", "1");
        intent.putExtra("string_name", "admin");
        final Activity activity = Robolectric.buildActivity(FollowedActivity.class, intent).setup().get();
        // The wait ends at the first non-empty list; exactly one follower, xiaola, is then
        // expected for the user "1" named admin.
        await(() -> !rows(activity).isEmpty());
        assertEquals(1, rows(activity).size());
        assertEquals("xiaola", ((UserBean) rows(activity).get(0)).getUserName());
    }
}
