/*
 * Checks that gender and city changes made in the profile editor are saved and come back after
 * signing in again. openEditor reaches the editor through the me tab. popup returns the content of
 * the newest popup window, where a wheel is set by index before its confirm button is clicked.
 * signIn and await come from JobTests.
 */
package com.fenrerix.spicycommunity.projcode.my;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenrerix.spicycommunity.JobTests;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.MainActivity;
import com.fenrerix.spicycommunity.projcode.my.myinfo.EditUserInfoActivity;
import com.fenrerix.spicycommunity.widget.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.fenrerix.spicycommunity.projcode.login.AccountJobsTest.meTab;
import static com.fenrerix.spicycommunity.projcode.login.AccountJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 编辑个人资料：改性别和所在地，保存后再登录打开资料页还是新的
 */
@RunWith(RobolectricTestRunner.class)
public class EditInfoJobTest extends JobTests {

    /**
     * Needs xiaola already signed in, since meTab waits for that nick.
     */
    private static Activity openEditor() throws Exception {
        MainActivity main = meTab("xiaola");
        main.findViewById(R.id.rl_user_info).performClick();
        return next(main, EditUserInfoActivity.class);
    }

    private static View popup() {
        // Only the newest popup is returned, so each popup must be set and confirmed before the
        // next one opens.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aChangedGenderAndCityAreSavedAndShownAfterSigningInAgain() throws Exception {
        signIn("xiaola", "lala2024");
        Activity edit = openEditor();
        assertEquals("女", text(edit, R.id.userinfo_tv_gender));

        edit.findViewById(R.id.userinfo_ll_gender).performClick();
        ((WheelView) popup().findViewById(R.id.id_gender)).setCurrentItem(1);
        // Confirming writes the wheel's choice into userinfo_tv_gender.
        popup().findViewById(R.id.person_gender_yes).performClick();
        // butterknife 的点击一帧只收一次
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.userinfo_ll_city).performClick();
        ((WheelView) popup().findViewById(R.id.id_province)).setCurrentItem(2);
        popup().findViewById(R.id.person_city_yes).performClick();
        // right_text1 saves the profile and finishes the editor once server answers.
        edit.findViewById(R.id.right_text1).performClick();
        await(edit::isFinishing);

        // 本机只存昵称、头像、简介，性别和所在地从服务器随登录回来
        signIn("xiaola", "lala2024");
        Activity reopened = openEditor();
        // Wheel index 1 shows as 男 and province index 2 yields this city text; the intro stays as
        // it was.
        assertEquals("男", text(reopened, R.id.userinfo_tv_gender));
        assertEquals("四川省成都市锦江区", text(reopened, R.id.userinfo_tv_city));
        assertEquals("爱吃辣", text(reopened, R.id.userinfo_tv_decription));
    }
}
