package com.fenrerix.spicycommunity.projcode.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrerix.spicycommunity.JobTests;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.MainActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.login.login.LoginByAccountActivity;
import com.fenrerix.spicycommunity.projcode.login.view.FindPassWordActivity;
import com.fenrerix.spicycommunity.projcode.login.view.LoginActivity;
import com.fenrerix.spicycommunity.projcode.my.setting.BindPhoneActivity;
import com.fenrerix.spicycommunity.projcode.my.setting.ModifyPsdActivity;
import com.fenrerix.spicycommunity.projcode.my.setting.SettingActivity;
import com.fenrerix.spicycommunity.projcode.register.view.RegisterActivity;
import com.fenrerix.spicycommunity.projcode.register.view.RegisterActivityTwo;
import com.fenrerix.spicycommunity.projcode.register_phone.RegisterInputCode;
import com.fenrerix.spicycommunity.projcode.register_phone.RegisterInputPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 注册、登录、改密码、验证码登录、绑定手机：从登录页起，经服务器替身
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobTests {

    /** 等这一页打开下一页（由碎片打开的记在应用上），并把下一页建起来 */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        // Checks the activity's queue first, then the application's, since an activity started
        // from a fragment is recorded on the application. Once an intent is held, the first clause
        // keeps later polls from replacing it.
        final Intent[] intent = new Intent[1];
        await(() -> intent[0] != null || (intent[0] = shadowOf(from).getNextStartedActivity()) != null
                || (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The first intent found decides the outcome: if it is for another screen, the test fails
        // here rather than waiting on for the expected one.
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        // Building from the captured intent hands its extras, such as the phone number and code,
        // to the new page just as a real launch would.
        return Robolectric.buildActivity(expected, intent[0]).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** 图片验证码上的字：用户看图，测试按页面的 presenter 刚要的那张图问替身 */
    static String captchaOf(Object screen) throws Exception {
        Object presenter = field(screen, "mPresenter");
        return server.captchaCode((String) field(presenter, "mRandomNum"));
    }

    private static Object field(Object o, String name) throws Exception {
        // Walks up the class chain because getDeclaredField sees only a class's own fields, and
        // the field may be declared in a base class. The first class that declares the name wins,
        // so a subclass field hides a base one. If no class declares it, NoSuchFieldException is
        // thrown with the name.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** 在登录页输入账号密码并点登录 */
    public static Activity typeLogin(String name, String password) {
        // Returns the page without waiting, so each caller decides whether to wait for it to
        // finish or for a toast.
        Activity login = Robolectric.buildActivity(LoginByAccountActivity.class).setup().get();
        type(login, R.id.et_account, name);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    public static void login(String name, String password) throws Exception {
        Activity login = typeLogin(name, password);
        // The login page finishes itself after a successful login, so finishing is the success
        // signal; a refused login leaves it open.
        await(login::isFinishing);
    }

    /** 打开首页的“我的”页，等它显示出昵称 */
    public static MainActivity meTab(String nick) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        // my_nick can be null until the Me tab's view is created, so the null check comes first;
        // the nickname itself shows up only once the user info has loaded.
        await(() -> main.findViewById(R.id.my_nick) != null
                && nick.equals(((TextView) main.findViewById(R.id.my_nick)).getText().toString()));
        return main;
    }

    @Test
    public void aNewPhoneUserRegistersWithTheTextedCodeThenLogsInAndTheMeTabShowsThemUntilTheyLogOut() throws Exception {
        Activity loginPage = Robolectric.buildActivity(LoginByAccountActivity.class).setup().get();
        loginPage.findViewById(R.id.tv_register).performClick();
        RegisterInputPhone phonePage = next(loginPage, RegisterInputPhone.class);
        type(phonePage, R.id.et_phone, "13900000001");
        // The image code is read after the page has been built, so it matches the image this page
        // requested.
        type(phonePage, R.id.et_image, captchaOf(phonePage));
        phonePage.findViewById(R.id.btn_submit).performClick();

        RegisterInputCode codePage = next(phonePage, RegisterInputCode.class);
        // The phone number typed on the first page is carried to the code page and shown there.
        assertEquals("13900000001", ((TextView) codePage.findViewById(R.id.tv_phone)).getText().toString());
        type(codePage, R.id.et_input_code, server.smsCode("13900000001"));
        codePage.findViewById(R.id.btn_submit).performClick();

        RegisterActivityTwo namePage = next(codePage, RegisterActivityTwo.class);
        type(namePage, R.id.reg_user_nick, "辣妹子");
        type(namePage, R.id.reg_user_password, "hot12345");
        namePage.findViewById(R.id.reg_submit_btn).performClick();
        // Registration ends by opening LoginActivity and finishing the name page; the new nickname
        // then works as the account name.
        next(namePage, LoginActivity.class);
        assertTrue(namePage.isFinishing());

        login("辣妹子", "hot12345");
        MainActivity main = meTab("辣妹子");
        main.findViewById(R.id.log_out).performClick();
        // ButterKnife 的点击防抖靠主线程上的一条消息复位
        shadowOf(Looper.getMainLooper()).idle();
        // After logout the stored login is cleared, the main screen finishes and the account login
        // page is started.
        assertFalse(UserInfoManager.isLogin(main));
        assertTrue(main.isFinishing());
        assertEquals(LoginByAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordOrAnEmptyAccountIsRefused() throws Exception {
        // A wrong password needs the server's answer, hence the await; an empty account is refused
        // on the page itself, so its toast is already there without waiting.
        Activity wrong = typeLogin("admin", "nope");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());

        Activity empty = typeLogin("", "admin123");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        assertFalse(UserInfoManager.isLogin(empty));
    }

    @Test
    public void aTooShortUserNameIsRefusedBeforeRegistering() throws Exception {
        // The name page is built directly with the phone and code extras it would get from the
        // code page; "ab" is refused locally with the length message, and the page stays open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivityTwo.class);
        intent.putExtra("phone", "13900000005");
        intent.putExtra("code", "000000");
        Activity namePage = Robolectric.buildActivity(RegisterActivityTwo.class, intent).setup().get();
        type(namePage, R.id.reg_user_nick, "ab");
        type(namePage, R.id.reg_user_password, "hot12345");
        namePage.findViewById(R.id.reg_submit_btn).performClick();
        assertEquals(namePage.getString(R.string.length_username), ShadowToast.getTextOfLatestToast());
        assertFalse(namePage.isFinishing());
    }

    @Test
    public void afterChangingThePasswordOnlyTheNewOneLogsIn() throws Exception {
        login("traveler", "go123456");
        Activity modify = Robolectric.buildActivity(ModifyPsdActivity.class).setup().get();
        type(modify, R.id.modify_psd_old, "go123456");
        type(modify, R.id.modify_psd_new, "new654321");
        type(modify, R.id.modify_psd_sure, "new654321");
        modify.findViewById(R.id.btn_submit).performClick();
        await(modify::isFinishing);
        // Changing the password also logs the user out, so the old password is tried on a fresh
        // login: the server refuses it, the new one works, and the stored uid is "3".
        assertFalse(UserInfoManager.isLogin(modify));

        Activity old = typeLogin("traveler", "go123456");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        login("traveler", "new654321");
        assertEquals("3", UserInfoManager.getUserInfo(modify).getUid());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCodeAndOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity loginPage = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Forgot-password reuses RegisterActivity for the phone step.
        loginPage.findViewById(R.id.tv_forget).performClick();
        RegisterActivity phonePage = next(loginPage, RegisterActivity.class);
        type(phonePage, R.id.reg_phone_edit, "13800000001");
        TextView sendCode = (TextView) phonePage.findViewById(R.id.reg_send_code);
        sendCode.performClick();
        // The countdown text ending in 秒后重发 shows the SMS request went through; "0" is then typed
        // as a deliberately wrong code.
        await(() -> sendCode.getText().toString().endsWith("秒后重发"));
        type(phonePage, R.id.reg_phone_code, "0");
        phonePage.findViewById(R.id.reg_submit_btn).performClick();

        // 错的验证码不能重设，对的才行
        FindPassWordActivity passwordPage = next(phonePage, FindPassWordActivity.class);
        type(passwordPage, R.id.find_psd_first, "fresh2025");
        type(passwordPage, R.id.find_psd_second, "fresh2025");
        passwordPage.findViewById(R.id.find_psd_submit).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(passwordPage.isFinishing());
        // The phone page is still alive, so the right code is typed there and a fresh password
        // page is opened with it.
        type(phonePage, R.id.reg_phone_code, server.smsCode("13800000001"));
        phonePage.findViewById(R.id.reg_submit_btn).performClick();
        passwordPage = next(phonePage, FindPassWordActivity.class);
        type(passwordPage, R.id.find_psd_first, "fresh2025");
        type(passwordPage, R.id.find_psd_second, "fresh2025");
        passwordPage.findViewById(R.id.find_psd_submit).performClick();
        await(passwordPage::isFinishing);

        // The reset account's old password must now fail, and the new one must log in.
        Activity old = typeLogin("admin", "admin123");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        login("admin", "fresh2025");
    }

    @Test
    public void aTextedCodeLogsInByPhone() throws Exception {
        // Built through a controller so the lifecycle can be driven later in the test.
        ActivityController<LoginByAccountActivity> controller = Robolectric.buildActivity(LoginByAccountActivity.class).setup();
        LoginByAccountActivity login = controller.get();
        login.findViewById(R.id.tv_switch_login).performClick();
        // Switching to code login shows a fragment whose presenter holds the captcha key, so that
        // first fragment is kept for captchaOf.
        Object fragment = login.getSupportFragmentManager().getFragments().get(0);
        type(login, R.id.et_account, "13800000001");
        // 先输错图片验证码：不发短信；切到后台再回来，输对的再要
        type(login, R.id.et_image, "0");
        TextView getCode = (TextView) login.findViewById(R.id.tv_get_code);
        getCode.performClick();
        await(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Pausing, stopping and restarting checks that code login still works after the page
        // returns from the background. The captcha is read only after the resume, so it matches
        // any image fetched again on restart.
        controller.pause().stop().restart().start().resume();
        type(login, R.id.et_image, captchaOf(fragment));
        getCode.performClick();
        // 发出后按钮倒数 60 秒
        await(() -> getCode.getText().toString().endsWith("秒后重发"));
        type(login, R.id.et_code, server.smsCode("13800000001"));
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        // The code login signs in the account bound to that number, whose uid is "1".
        assertEquals("1", UserInfoManager.getUserInfo(login).getUid());
    }

    @Test
    public void aBoundPhoneShowsInSettings() throws Exception {
        login("xiaola", "lala2024");
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(bind, R.id.et_phone, "13900000002");
        type(bind, R.id.et_image_code, captchaOf(bind));
        bind.findViewById(R.id.tv_get_code).performClick();
        // Waiting on server.smsCode rather than on the button shows that the SMS was issued; null
        // means it has not been issued yet.
        await(() -> server.smsCode("13900000002") != null);
        type(bind, R.id.et_code, server.smsCode("13900000002"));
        bind.findViewById(R.id.btn_bind).performClick();
        await(bind::isFinishing);

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView phone = (TextView) settings.findViewById(R.id.tv_bind_phone);
        // Settings loads the bound phone from the server, so the field is polled until it shows
        // the new number.
        await(() -> "13900000002".equals(phone.getText().toString()));
    }
}
