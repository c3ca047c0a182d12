/*
 * Base for tests that drive screens against a local CommunityServer: one server per test class,
 * started before the first test and stopped after the last, with the stored user cleared after
 * each test. The helpers pump Robolectric's main looper while polling, because results of network
 * work land there, and fail after 10 s of real time.
 */
package com.fenrerix.spicycommunity;

import android.os.Looper;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.repository.LoginModel;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import stubs.server.CommunityServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 作业测试共用：整个类一个服务器替身，每个测试后登出；等主线程、经 LoginModel 登录
 */
public abstract class JobTests {

    /**
     * Shared by every test in a class, so data one test changes on the server is seen by later
     * tests in the same class.
     */
    protected static CommunityServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = serve(null);
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    @After
    public void logout() {
        UserInfoManager.clearUserInfo(RuntimeEnvironment.getApplication());
    }

    /** 起服务器替身（seed 不为空时用这份种子数据），让应用连到它 */
    public static CommunityServer serve(String seed) throws Exception {
        if (seed != null) {
            // The seed reaches the server as a file path in the community.seed system property.
            File file = File.createTempFile("seed", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), seed.getBytes(StandardCharsets.UTF_8));
            System.setProperty("community.seed", file.getPath());
        }
        // Port 0 lets the system choose a free port; baseUrl() reports the one in use.
        CommunityServer started = CommunityServer.start(0);
        // Cleared right after start so a later serve(null) does not pick up this seed again.
        System.clearProperty("community.seed");
        // Points the app's requests at this server through BackendRedirect.
        System.setProperty(BackendRedirect.PROPERTY, started.baseUrl());
        return started;
    }

    public static void stop(CommunityServer started) {
        System.clearProperty(BackendRedirect.PROPERTY);
        // null is accepted, so the redirect is dropped even when no server was kept.
        if (started != null) {
            started.stop();
        }
    }

    /** 空转主线程，直到条件成立（最多 10 秒） */
    public static void await(Callable<Boolean> condition) throws Exception {
        await(condition, null);
    }

    /** 同上，tick 不为空时界面时间每轮走 tick */
    public static void await(Callable<Boolean> condition, Duration tick) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!holds(condition) && System.currentTimeMillis() < end) {
            if (tick == null) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(tick);
            }
            // The short sleep gives background threads, such as network calls, time to progress
            // between pumps.
            Thread.sleep(10);
        }
        // The final check calls the condition directly, so an exception that never went away
        // surfaces instead of a bare timeout.
        assertTrue("timed out", condition.call());
    }

    /** 界面还没建好（如列表还没有适配器）时条件算作未成立 */
    private static boolean holds(Callable<Boolean> condition) throws Exception {
        try {
            return condition.call();
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    /** 等到主线程收到结果（出错时测试失败） */
    public static <T> T first(Observable<T> observable) throws Exception {
        final List<Object> result = new ArrayList<>();
        // Value and error go into one list, so its first entry is whichever arrives first.
        observable.subscribe(result::add, result::add);
        return awaitFirst(result);
    }

    @SuppressWarnings("unchecked")
    public static <T> T awaitFirst(List<Object> result) throws Exception {
        await(() -> !result.isEmpty());
        if (result.get(0) instanceof Throwable) {
            // An error fails the test as an AssertionError with the original as its cause.
            throw new AssertionError((Throwable) result.get(0));
        }
        return (T) result.get(0);
    }

    /** 经 LoginModel 登录种子用户，存下用户信息 */
    public static void signIn(String name, String password) throws Exception {
        BaseJsonBean<UserBean> answer = first(new LoginModel().clickLogin(name, password, null, null));
        // The saved data makes later screens see a signed-in user until logout runs after the
        // test.
        UserInfoManager.saveUserInfo(RuntimeEnvironment.getApplication(), answer.getData());
    }
}
