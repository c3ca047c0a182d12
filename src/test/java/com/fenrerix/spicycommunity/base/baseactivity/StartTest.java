/*
 * Starts the app the way the launcher does and checks where the splash screen leads: after the ad
 * countdown, after the skip button, with the ad turned off in the seed, and with no server
 * answering. Each test starts its own CommunityServer and stops it afterwards. The splash gets a
 * failed location fix by hand, then the main looper is pumped until it opens another screen. The
 * countdown test also clicks through the main tabs and saves a screenshot of each.
 */
package com.fenrerix.spicycommunity.base.baseactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.MainActivity;
import com.fenrerix.spicycommunity.projcode.login.login.LoginByAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import stubs.server.CommunityServer;

import static com.fenrerix.spicycommunity.JobTests.serve;
import static com.fenrerix.spicycommunity.JobTests.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 从桌面图标启动：启动页取 app 配置，按启动广告的设置进入首页（README 的启动命令跑的就是这里）
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Null when a test has already stopped its server; stop() then only clears the redirect.
     */
    private CommunityServer server;

    @After
    public void stopServer() {
        stop(server);
    }

    /** 打开桌面图标指向的页面，交给它一个定位结果（这里没有定位服务：走定位失败的路） */
    private static ActivityController<BaseSplashActivity> launch() {
        // Resolved from the merged manifest, so these asserts fail if the launcher entry moves to
        // another activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertEquals(BaseSplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<BaseSplashActivity> controller = Robolectric.buildActivity(BaseSplashActivity.class, launch).setup();
        System.out.println("screen: " + controller.get().getClass().getSimpleName());
        AMapLocation noFix = new AMapLocation("");
        noFix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        controller.get().onLocationChanged(noFix);
        return controller;
    }

    /** 让主线程跑到页面打开下一个页面（最多 10 秒真实时间，每轮推进 100 毫秒界面时间） */
    private static Intent awaitNextScreen(BaseSplashActivity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        // getNextStartedActivity takes the intent off Robolectric's record, so each started screen
        // is returned once.
        while ((next = shadow.getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            // Each round moves the looper clock 100 ms so delayed posts such as the countdown come
            // due; 10 s of wall time therefore covers more than 10 s of app time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertNotNull("the splash opened no screen", next);
        System.out.println("screen: " + next.getComponent().getShortClassName());
        return next;
    }

    /** 每个标签页存一张截图到 target/screenshots */
    private static void screenshot(MainActivity main, String name) throws Exception {
        View root = main.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels need the native graphics mode, which only the countdown test turns on.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screenshot: " + out);
    }

    private static void assertMainWithTabs(Intent next) throws Exception {
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the captured intent, since Robolectric records the start but
        // does not launch it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int tab : new int[]{R.id.tab_community, R.id.tab_video, R.id.tab_live, R.id.tab_quanzi}) {
            main.findViewById(tab).performClick();
            // Runs the work the click posted, such as fragment changes, before the selection is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.findViewById(tab).isSelected());
            // Files are named by resource entry, e.g. tab_community.png.
            screenshot(main, main.getResources().getResourceEntryName(tab));
        }
        // 没登录：“我的”打开登录页
        main.findViewById(R.id.tab_my).performClick();
        // With no user stored, the tab opens the login screen instead of switching, so the last
        // selected tab stays selected.
        assertEquals(LoginByAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.findViewById(R.id.tab_quanzi).isSelected());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theStartAdCountsDownToMainActivity() throws Exception {
        server = serve(null);
        ActivityController<BaseSplashActivity> controller = launch();
        Intent next = awaitNextScreen(controller.get());
        // 配置里的启动广告显示 3 秒，倒计时结束后进入首页
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash also finishes itself after opening the main screen.
        assertTrue(controller.get().isFinishing());
        assertMainWithTabs(next);
    }

    @Test
    public void theSkipButtonEndsTheAd() throws Exception {
        server = serve(null);
        ActivityController<BaseSplashActivity> controller = launch();
        BaseSplashActivity splash = controller.get();
        long end = System.currentTimeMillis() + 10000;
        // Only idle() is used, which runs due work without moving the looper clock, so the
        // countdown cannot run out while waiting for the ad to show.
        while (splash.findViewById(R.id.ad_container).getVisibility() != android.view.View.VISIBLE
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // ad_time is the skip control; clicking it starts the main screen straight away.
        splash.findViewById(R.id.ad_time).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // 倒计时已取消：不会再打开第二个首页
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds of looper time is past the ad's 3 s countdown, so a timer still running
        // would have started a second screen by now.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withTheAdSwitchedOffMainActivityOpensAfterTheCover() throws Exception {
        // The replace works only if the seed spells the switch exactly as "open": 1; otherwise the
        // seed is served unchanged and the ad stays on.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        server = serve(seed.replace("\"open\": 1", "\"open\": 0"));
        ActivityController<BaseSplashActivity> controller = launch();
        Intent next = awaitNextScreen(controller.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The ad container stays hidden all the way to the main screen.
        assertEquals(android.view.View.GONE, controller.get().findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void withoutAConfigTheAppStillStarts() throws Exception {
        server = serve(null);
        // The redirect still points at the stopped server's address, so the config request cannot
        // connect.
        server.stop();
        // Cleared so the @After stop does not stop it a second time.
        server = null;
        ActivityController<BaseSplashActivity> controller = launch();
        assertEquals(MainActivity.class.getName(), awaitNextScreen(controller.get()).getComponent().getClassName());
    }
}
