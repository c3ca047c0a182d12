/*
 * Sends the live-protocol requests and hands each single result to a callback. isPass and
 * checkPass build a fresh LiveApi through createApi, get an Observable for the call and pass it to
 * subscribe. subscribe runs the request on a new thread and delivers onNext to dealSuccess or
 * onError to dealFailure on the Android main thread. No state is kept between calls.
 */
package com.fenrerix.spicycommunity.projcode.live.model;

import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.projcode.api.live.LiveApi;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.CommonRequestIntercept;

import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播协议：查询是否已同意(isPass)、确认同意(checkPass)。结果交给 callBack 的 dealSuccess，
 * 请求失败交给 dealFailure
 */
public class LivePassModel {

    public void isPass(Map<String, String> map, DealwithCallBack callBack) {
        subscribe(createApi().getPass(map), callBack);
    }

    public void checkPass(Map<String, String> map, DealwithCallBack callBack) {
        subscribe(createApi().checkPass(map), callBack);
    }

    /**
     * A new OkHttpClient and Retrofit are built on every call. The interceptors run in the order
     * added, BackendRedirect before CommonRequestIntercept. Gson and the RxJava adapter let
     * LiveApi methods return Observables of parsed beans.
     */
    private LiveApi createApi() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BackendRedirect()).addInterceptor(new CommonRequestIntercept()).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://appapi.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        return retrofit.create(LiveApi.class);
    }

    /**
     * 在新线程请求，回调到主线程
     */
    static <T> void subscribe(Observable<T> observable, final DealwithCallBack callBack) {
        // Package-visible and static so LivePayModel can reuse the same threading and callback
        // routing for its own requests.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception message reaches the callback, and the first argument
                        // is always null here; e.getMessage() can itself be null.
                        callBack.dealFailure(null, e.getMessage());
                    }

                    @Override
                    public void onNext(T bean) {
                        callBack.dealSuccess(null, bean);
                    }
                });
    }
}
