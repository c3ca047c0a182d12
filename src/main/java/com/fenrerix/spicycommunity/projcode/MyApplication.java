/*
 * Sets up the shared services once per process: multidex before anything loads, then image
 * picking, a startup service, chat, two HTTP clients, social sharing and push in onCreate. Both
 * clients are kept in static fields and handed out through static getters, so any code calling
 * those getters before onCreate finishes gets null.
 */
package com.fenrerix.spicycommunity.projcode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.config.Config;
import com.fenrerix.spicycommunity.projcode.img.galleryfinal.GalleryFinalManager;
import com.fenrerix.spicycommunity.projcode.my.message.ChatHelper;
import com.fenrerix.spicycommunity.projcode.service.AppInitService;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.CommonRequestIntercept;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.THttpLoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MyApplication extends BaseApplication {

    private static Retrofit otherRetrofit;

    /**
     * build门面类初始化网络请求
     */
    private static GoHttp http;

    @Override
    public void onCreate() {
        super.onCreate();

        //GalleryFinal初始化
        GalleryFinalManager.initGalleryFinal( this );

        //初始化应用数据
        initAppData();

        ChatHelper.getInstance().init( this );

        //初始化网络请求框架
        initGoHttp();

        //分享初始化
        initUMShare();

        //初始化第二个请求
        initOtherRetrofit();

        //初始化极光
        JPushInterface.init( this );
        // Debug mode is switched off right after init, so push logging stays off.
        JPushInterface.setDebugMode( false );
    }

    /**
     * 初始化App数据服务
     */
    private void initAppData() {
        Intent it = new Intent( this, AppInitService.class );
        // The service is created only after this callback returns, so nothing later in onCreate
        // can rely on its work being done.
        startService( it );
    }


    /**
     * 开启严苛模式
     */
    public void openStrictMode() {
        StrictMode.setThreadPolicy(
                new StrictMode.ThreadPolicy.Builder()
                        .detectAll()
                        .penaltyLog()
                        .build() );
        // The VM policy adds penaltyDeath, so any detected VM violation, such as a leaked
        // closeable, ends the process after logging, while thread-policy violations are only
        // logged.
        StrictMode.setVmPolicy(
                new StrictMode.VmPolicy.Builder()
                        .detectAll()
                        .penaltyLog()
                        .penaltyDeath()
                        .build() );
    }

    private void initUMShare() {
        UMShareAPI.get( this );
        PlatformConfig.setWeixin(  Config.SocialConfig.WEIXIN_KEY, Config.SocialConfig.WEIXIN_SECRET );
        PlatformConfig.setSinaWeibo(  Config.SocialConfig.SINA_KEY, Config.SocialConfig.SINA_SECRET,Config.SocialConfig.RECT_URL );
        PlatformConfig.setQQZone( Config.SocialConfig.QQ_KEY,  Config.SocialConfig.QQ_SECRET );
    }

    /**
     * 解决突破Dex65535限制问题
     * @param base
     */
    @Override
    protected void attachBaseContext( Context base ) {
        // MultiDex.install has to run here, before onCreate, so that classes in secondary dex
        // files can load on older platforms.
        super.attachBaseContext( base );
        //解决突破Dex65535限制问题
        MultiDex.install( this );
    }

    /**
     * 初始化第一个网络请求框架build模式
     */
    private void initGoHttp() {
        // Converter order matters: scalars comes before Gson because the Gson factory accepts any
        // type and would otherwise try to parse String responses as JSON.
        http = new GoHttp.Builder( this )
                .connectTimeout( 10 )     //连接超时
                .readTimeout( 10 )        //读取超时
                .writeTimeout( 10 )       //写入超时
                .addLog( true )             //显示日志, 开发打开, 上线关闭
                .addConverterFactory( ScalarsConverterFactory.create() )
                .addConverterFactory( GsonConverterFactory.create( new Gson() ) )
                .addCallAdapterFactory( RxJavaCallAdapterFactory.create() )
                .addInterceptor( new CommonRequestIntercept() )
                .baseUrl( "https://wap1.community.example" )
                .build();
    }

    /**
     * 获取http第一种网络请求框架build模式
     */
    public static GoHttp getGoHttpClient() {
        // Returns null until onCreate has run initGoHttp.
        return http;
    }

    /**
     * 第二种网络请求框架retrofit模式
     */
    private void initOtherRetrofit() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        THttpLoggingInterceptor loggingInterceptor = new THttpLoggingInterceptor();
        loggingInterceptor.setLevel( THttpLoggingInterceptor.Level.BODY );

        // BackendRedirect is added first, and application interceptors run in the order they are
        // added, so the logger sees each request as that interceptor passes it on.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .addInterceptor( new BackendRedirect() );
        // A bitwise test of the debuggable flag: logging is added only to builds marked
        // debuggable, so release traffic goes through this client without the logger.
        if ( ( getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) != 0 ) {
            okHttpBuilder.addInterceptor( loggingInterceptor );
        }
        OkHttpClient okHttpClient = okHttpBuilder.build();

        // Uses the same base URL and converter order as the GoHttp client, but runs on the OkHttp
        // client built above with its own lenient Gson.
        otherRetrofit = new Retrofit
                .Builder()
                .baseUrl( "https://wap1.community.example" )
                .client( okHttpClient )
                .addConverterFactory( ScalarsConverterFactory.create() )
                .addConverterFactory( GsonConverterFactory.create( gson ) )
                .addCallAdapterFactory( RxJavaCallAdapterFactory.create() )
                .build();

    }

    /**
     *获取第二种网络请求框架
     */
    public static Retrofit getOtherRetrofit() { return otherRetrofit; }
}
