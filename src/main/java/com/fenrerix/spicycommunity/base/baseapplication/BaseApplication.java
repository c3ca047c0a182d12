/*
 * Sets up process-wide services when the app starts. It registers the crash handler and stores the
 * instance in a static field, so static helpers can reach a Context. It builds one shared Retrofit
 * whose OkHttp client stacks redirect, connectivity-cache, logging and common-request interceptors
 * over a 10 MB disk cache, then loads native libraries and initializes both Qupai HTTP clients.
 * onCreate must finish before getMyApplication, getDefaultRetrofit or getCommonParams are used,
 * because all three read static fields it fills. A lazily created thread pool is kept per instance
 * for background work.
 */
package com.fenrerix.spicycommunity.base.baseapplication;

import android.util.Log;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.mob.MobApplication;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.CommonRequestIntercept;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.CrashHandler;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.NetworkUtil;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RequestIntercept;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.THttpLoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Description：appApplication基类
 */
public class BaseApplication extends MobApplication {

    /**
     * Assigned in onCreate and null until then, so static callers such as getCommonParams depend
     * on the application having been created.
     */
    protected static BaseApplication mApp;

    /**
     * 默认的用于请求网路的Retrofit
     */
    private static Retrofit retrofit;

    /**
     * Created on the first getExecutor call rather than in onCreate.
     */
    private ExecutorService mExecutor;


    @Override
    public void onCreate() {
        super.onCreate();
        //注册错误日志捕抓器
        CrashHandler.getInstance().init(this);

        // Assigned after the crash handler is registered but before Retrofit and the native
        // libraries are set up.
        mApp = this;

        // Runs before the native libraries load, so getDefaultRetrofit already returns a client
        // even if a later step fails.
        initRetrofit();

        /**
         * Load so library
         */
        System.loadLibrary("live-openh264");
        // An UnsatisfiedLinkError from any of these loads aborts the rest of onCreate, including
        // the two Qupai initializations below.
        System.loadLibrary("QuCore-ThirdParty");
        System.loadLibrary("QuCore");

        QupaiHttpFinal.getInstance().initOkHttpFinal();
        // Two classes named QupaiHttpFinal live in different packages; only the first is imported,
        // so the second is named in full, and each singleton is initialized separately.
        com.aliyun.vod.common.httpfinal.QupaiHttpFinal.getInstance().initOkHttpFinal();
    }


    public static BaseApplication getMyApplication() {
        return mApp;
    }


    /**
     * 获取默认的网络请求Retrofit
     *
     * @return
     */
    public static Retrofit getDefaultRetrofit() {
        return retrofit;
    }

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {
        // Retrofit tries converter factories in the order added, so String and primitive bodies
        // are handled as plain text by the scalars converter, and everything else falls through to
        // Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.community.example")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(initOkHttpClient())
                .build();
    }

    /**
     * Application interceptors run in the order added: BackendRedirect, the connectivity check,
     * two body-level loggers, then CommonRequestIntercept. Network interceptors run only when a
     * request actually reaches the network, not when the cache answers it.
     */
    private OkHttpClient initOkHttpClient() {
        THttpLoggingInterceptor httpLoggingInterceptor = new THttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(THttpLoggingInterceptor.Level.BODY);

        // The first logger uses the no-argument constructor; this one sends every line to Logcat
        // under the tag HTTP_LOG>>, so bodies are logged twice.
        THttpLoggingInterceptor loggingInterceptor = new THttpLoggingInterceptor(
                new THttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.i("HTTP_LOG>>", message);
                    }
                });
        loggingInterceptor.setLevel(THttpLoggingInterceptor.Level.BODY);

        // If creating the cache throws, cache stays null and the client is built without a disk
        // cache, so offline requests have nothing stored to fall back on.
        Cache cache = null;
        try {
            File httpCacheDirectory = new File(getCacheDir(), "Go_Http_cache");
            // 10 * 1024 * 1024 = 10,485,760 bytes, the size above which OkHttp evicts old entries.
            cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
        } catch (Exception e) {
            LogUtil.eLog("缓存出问题了");
        }
        return new OkHttpClient.Builder()
                .addInterceptor(new BackendRedirect())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response;
                        // When offline, the request is rewritten with FORCE_CACHE, so OkHttp
                        // answers only from the cache and returns a 504 response when nothing is
                        // stored.
                        if (NetworkUtil.isNetworkAvailable(BaseApplication.this)) {
                            // 有网络时, 缓存最大保存时长为2秒
                            response = chain.proceed(request).newBuilder()
                                    .removeHeader("Pragma")
                                    .removeHeader("Cache-Control")
                                    .header("Cache-Control", "public, max-age=2")
                                    .build();
                        } else {
                            // 无网络时，强制使用缓存
                            request = request.newBuilder()
                                    .cacheControl(CacheControl.FORCE_CACHE)
                                    .build();
                            // This header rewrite changes only what the caller sees; the cache
                            // layer sits below application interceptors, so the stored entry keeps
                            // the headers set by the network interceptor.
                            response = chain.proceed(request).newBuilder()
                                    .removeHeader("Pragma")
                                    .removeHeader("Cache-Control")
                                    .header("Cache-Control", "public, only-if-cached, ")
                                    .build();
                        }
                        return response;
                    }
                })
                .addInterceptor(loggingInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new CommonRequestIntercept())
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Runs before the cache stores the network response, so the rewritten
                        // caching headers are what gets cached.
                        return chain.proceed(chain.request()).newBuilder()
                                .removeHeader("Pragma")
                                .removeHeader("Cache-Control")
                                .header("Cache-Control", "public, max-age=2")
                                .build();
                    }
                })
                .addNetworkInterceptor(new RequestIntercept(null))
                .cache(cache)
                .build();
    }

    /**
     * 获取线程池
     *
     * @return
     */
    public ExecutorService getExecutor() {
        if (mExecutor == null) {
            int cpuNums = Runtime.getRuntime().availableProcessors();
            // Four threads per available core, e.g. 8 cores give 32 threads; a fixed pool queues
            // further tasks instead of adding threads.
            mExecutor = Executors.newFixedThreadPool(cpuNums * 4);
        }
        return mExecutor;
    }

    /**
     * 停止线程池里的任务
     */
    public void shutDownExecutor() {
        if (mExecutor != null) {
            // shutdownNow interrupts running tasks and drops queued ones; the list of unrun tasks
            // it returns is discarded here.
            mExecutor.shutdownNow();
        }
    }

    /**
     * @return 网络访问框架公用参数
     * 添加了token
     */
    public static Map<String, String> getCommonParams() {
        // A new map each call: empty when no user info is stored, otherwise holding only the token
        // entry. It reads mApp, so it needs onCreate to have run.
        Map<String, String> param = new HashMap<>();
        UserBean userBean = UserInfoManager.getUserInfo(mApp);
        if (userBean != null) {
            param.put("token", userBean.getOauth_token());
        }
        return param;
    }
}
