/*
 * Asks the server for the latest app version and passes the result to AppVersionView.
 * getAppVersion builds a fresh Retrofit client for IAppVersion and keeps the RxJava subscription
 * so dettach can cancel it. getgetAppInfo sends the same query through goHttp's callback path and
 * keeps nothing to cancel. Both sign the query with the current time in seconds: token is the MD5
 * of the seconds followed by "APP_VERSION", and hextime is the seconds in hex.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.presenter;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.AppVersionBean;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.AppVersionModel;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.IAppVersion;
import com.fenrerix.spicycommunity.projcode.my.setting.view.AppVersionView;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 版本更新
 */
public class AppVersionPresenter extends TBaseContract.BaseContractPresenter<AppVersionView, AppVersionModel>
{

    /**
     * Tracks only the most recent getAppVersion call; a second call overwrites it, so dettach
     * cancels only the newest request.
     */
    private Subscription subscription;

    public AppVersionPresenter(AppVersionView view) {
        super(view);
        // The path is empty because getAppInfo receives its full URL as an argument.
        model = new AppVersionModel("");
    }

    @Override
    public void start() {

    }

    @Override
    public void dettach() {
       // Skips the unsubscribe if getAppVersion never ran or its stream has already ended.
       if(subscription!=null&&!subscription.isUnsubscribed())
           subscription.unsubscribe();
    }

    public void getAppVersion(){
        // Worked example: at time 255 the token is the MD5 of "255APP_VERSION" and hextime is
        // "ff".
        long time=TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        String []token_time={MD5Coder.getMD5Code(time+ "APP_VERSION"),
                Long.toHexString(time)};
        Map<String,String>  options= JsonParse.string2Map(
                new String[]{"service","token","hextime"},
                new String[]{"APP_VERSION",token_time[0],token_time[1]}
        );
        // A new Retrofit instance is built on every call, with Gson to convert the body and the
        // RxJava adapter so the interface can return an Observable.
        Retrofit retrofit=new Retrofit.Builder().baseUrl("http://pro.forum.example/").
                addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
            IAppVersion iLive=retrofit.create(IAppVersion.class);

            // The request runs on a new thread and the callbacks arrive on the Android main
            // thread, so the view methods run on the UI thread.
            subscription = iLive.getAppVersion(options)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AppVersionBean>()
                      {
                  @Override
                  public void onStart() {
                      super.onStart();
                      // onStart fires at subscribe time, before the request is sent.
                      view.start();
                  }
                  @Override
                  public void onCompleted() {
                      view.end();
                  }
                  @Override
                  public void onError(Throwable e) {
                      // In RxJava, onError ends the stream without onCompleted, so view.end is not
                      // called on this path; the throwable's message may be null.
                      view.error(e.getMessage());
                  }
                  @Override
                  public void onNext(AppVersionBean liveBean) {
                      view.getAppInfo(liveBean);
                  }
              });
          }

    /**
     * Sends the same signed query as getAppVersion through a new AppVersionModel instead of the
     * model field; the empty onError means the view gets nothing when it fails.
     */
    public void getgetAppInfo(){
        long time=TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        String []token_time={MD5Coder.getMD5Code(time+ "APP_VERSION"),
                Long.toHexString(time)};
        Map<String,String>  options= JsonParse.string2Map(
                new String[]{"service","token","hextime"},
                new String[]{"APP_VERSION",token_time[0],token_time[1]}
        );
        new AppVersionModel("").getAppInfo("http://pro.forum.example/api", options, new GoHttp.ResponseCallBack<AppVersionBean>() {
            @Override
            public void onStart() {
                view.start();
            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccee(AppVersionBean response) throws JSONException {
                view.getAppInfo(response);
            }
        });
    }
}
