/*
 * Fetches live-room listings and uploads live history over Retrofit, and separately requests an
 * advert list. Each ILiveModel method builds its own OkHttp client and Retrofit instance and runs
 * the request on a new thread. It relays RxJava onNext, onError and onCompleted to the
 * ModelCallBack on the Android main thread. The listing calls share the constructor's url and a
 * map field that refreshLiveBean and moreLiveBean replace, so a later getLiveBean sends the last
 * map they set. getAd instead uses the application's shared Retrofit and a Call with
 * CallBackWithCode.
 */
package com.fenrerix.spicycommunity.projcode.live.model;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.CallBackWithCode;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.projcode.MyApplication;
import com.fenrerix.spicycommunity.projcode.api.home.HomeApi;
import com.fenrerix.spicycommunity.projcode.api.live.LiveApi;
import com.fenrerix.spicycommunity.projcode.api.live.LiveSaveHistoryApi;
import com.fenrerix.spicycommunity.projcode.live.callback.ModelCallBack;
import com.fenrerix.spicycommunity.utils.DateUtil;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.CommonRequestIntercept;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.THttpLoggingInterceptor;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveModel implements ILiveModel {

    /**
     * Passed unchanged as the first argument of every LiveApi.getLiveBean call; only the
     * constructor sets it.
     */
    private  String url; //请求直播数据理由的标签
    /**
     * Stored by reference, not copied, so later changes the caller makes to the same HashMap show
     * up in later requests.
     */
    private  HashMap<String,String> map;

    public LiveModel(String url, HashMap<String,String> map){
        this.url = url;
        this.map = map;
    }

    @Override
    public void getLiveBean(final ModelCallBack<LiveBean> callBack) {
        THttpLoggingInterceptor httpLoggingInterceptor = new THttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(THttpLoggingInterceptor.Level.BODY);
        // OkHttp runs application interceptors in the order added. The logging interceptor
        // therefore sees the request after BackendRedirect has handled it and before
        // CommonRequestIntercept does.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BackendRedirect()).addInterceptor(httpLoggingInterceptor).addInterceptor(new CommonRequestIntercept()).build();
        //创建 retrofit 对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.kktv1.com:8080/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        //创建访问 API 的请求
        LiveApi apiSet = retrofit.create(LiveApi.class);
        // RxJava delivers either onError or onCompleted, never both. Callers get complete only on
        // success and must end any loading state in error too.
        apiSet.getLiveBean(url,map)
                .subscribeOn(Schedulers.newThread())//创建在新线程
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Subscriber<LiveBean>() {//返回是一个Subscription（观察者)
                    @Override
                    public void onCompleted() {
                        callBack.complete();
                    }
                    @Override
                    public void onError(Throwable e) {
                        callBack.error(e);
                    }

                    @Override
                    public void onNext(
                            LiveBean liveBean) {
                        callBack.getBean(liveBean);
                    }

                });
    }

    @Override
    public void refreshLiveBean(final ModelCallBack<LiveBean> callBack, HashMap<String, String> mMap) {
        // Replaces the map field with mMap before sending, so these parameters also stay for later
        // getLiveBean calls.
        map = mMap;
        //创建 retrofit 对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.kktv1.com:8080/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(new BackendRedirect()).build())
                .build();
        //创建访问 API 的请求
        LiveApi apiSet = retrofit.create(LiveApi.class);
        // Unlike the other calls, neither logging nor CommonRequestIntercept applies to this
        // request.
        apiSet.getLiveBean(url,map)
                .subscribeOn(Schedulers.newThread())//创建在新线程
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Subscriber<LiveBean>() {//返回是一个Subscription（观察者)
                    @Override
                    public void onCompleted() {
                        callBack.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.error(e);
                    }

                    @Override
                    public void onNext(
                            LiveBean liveBean) {
                        callBack.getBean(liveBean);
                    }

                });
    }

    @Override
    public void moreLiveBean(final ModelCallBack<LiveBean> callBack,HashMap<String,String> mMap){
        // Same client and flow as getLiveBean; the only difference is that mMap replaces the map
        // field first, so the paging parameters persist after this call.
        map = mMap;
        THttpLoggingInterceptor httpLoggingInterceptor = new THttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(THttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BackendRedirect()).addInterceptor(httpLoggingInterceptor).addInterceptor(new CommonRequestIntercept()).build();
        //创建 retrofit 对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.kktv1.com:8080/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        //创建访问 API 的请求
        LiveApi apiSet = retrofit.create(LiveApi.class);
        apiSet.getLiveBean(url,map)
                .subscribeOn(Schedulers.newThread())//创建在新线程
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Subscriber<LiveBean>() {//返回是一个Subscription（观察者)
                    @Override
                    public void onCompleted() {
                        callBack.complete();
                    }
                    @Override
                    public void onError(Throwable e) {
                        callBack.error(e);
                    }

                    @Override
                    public void onNext(
                            LiveBean liveBean) {
                        callBack.getBean(liveBean);
                    }

                });
    }

    /**
     * Posts formMap to a different host with a lenient Gson, using a query of fixed module and
     * action values merged with tokenMap. The LiveHistoryListBean result is handed over as a Bean,
     * so callers must cast it to read datas.
     */
    @Override
    public void liveHistory(final ModelCallBack<Bean> callBack,HashMap<String,String> formMap, HashMap<String, String> tokenMap){ //直播历史上传
        // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names, instead of
        // failing the request with a parse error.
        Gson gson = new GsonBuilder().setLenient().create();
        THttpLoggingInterceptor httpLoggingInterceptor = new THttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(THttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BackendRedirect()).addInterceptor(httpLoggingInterceptor).addInterceptor(new CommonRequestIntercept()).build();
        //创建 retrofit 对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://appapi.example")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        //创建访问 API 的请求
        LiveSaveHistoryApi apiSet = retrofit.create(LiveSaveHistoryApi.class);
        // This local map shadows the field of the same name, so the upload leaves the listing
        // parameters untouched.
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("module","app");
        map.put("action","kklivehistory");
        // putAll runs after the fixed entries, so a tokenMap holding "module" or "action"
        // overrides them; for example, tokenMap {action=x} sends action=x.
        map.putAll(tokenMap);
        apiSet.liveHistory(map,formMap)
                .subscribeOn(Schedulers.newThread())//创建在新线程
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new Subscriber<LiveHistoryListBean>() {//返回是一个Subscription（观察者)
                    @Override
                    public void onCompleted() {
                        callBack.complete();
                    }
                    @Override
                    public void onError(Throwable e) {
                        callBack.error(e);
                    }

                    @Override
                    public void onNext(
                            LiveHistoryListBean liveBean) {
                        callBack.getBean(liveBean);

                    }

                });

    }


    /**
     * Uses the application's shared Retrofit rather than a per-call one. The request goes out
     * asynchronously through Call.enqueue, and its result reaches dealwithCallBack through
     * CallBackWithCode, not a ModelCallBack.
     */
    public void getAd(DealwithCallBack dealwithCallBack){
        Retrofit retrofit;
        retrofit= MyApplication.getOtherRetrofit();
        HomeApi apiSet=retrofit.create(HomeApi.class);
        HashMap<String,String>  map=new HashMap<>();
        // The token is the MD5 of the getCurrentSecondStamp10 value followed by the service name,
        // so this string must match the "service" entry below. The hextime value is read in a
        // separate call.
        String md5_string= MD5Coder.getMD5Code(DateUtil.getCurrentSecondStamp10()+"GET_ADVERT_DIRECTLIST");
        map.put("service","GET_ADVERT_DIRECTLIST");
        map.put("token",md5_string);
        map.put("hextime",DateUtil.getCurrentSecondStamp16());
        Call<String> call=apiSet.getAllAdList(map);
        call.enqueue(new CallBackWithCode(dealwithCallBack,false,"",1,0));
    }
}
