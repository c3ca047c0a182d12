/*
 * Issues the three recharge requests: getPayList fetches products, getPrePayId creates a prepay
 * order and checkPayState queries an order's state. Each call builds a new Retrofit through
 * createRetrofit, creates the matching API interface and passes the Observable to
 * LivePassModel.subscribe, so results reach the callback on the main thread. The first map selects
 * the server route through module and action, and the second carries the form fields.
 */
package com.fenrerix.spicycommunity.projcode.live.model;

import android.content.Context;

import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.projcode.api.live.LiveGetPayStateApi;
import com.fenrerix.spicycommunity.projcode.api.live.LivePayListApi;
import com.fenrerix.spicycommunity.projcode.api.live.LivePrePayApi;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.BackendRedirect;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.CommonRequestIntercept;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 秀币充值：商品列表、生成预支付订单、查询订单支付状态
 */
public class LivePayModel {

    private Context context;

    public LivePayModel(Context context) {
        this.context = context;
    }

    /**
     * amount, tid and uid are put into the form map as given, with no checks. The query map fixes
     * action to kkprepay.
     */
    public void getPrePayId(String amount, String tid, String uid, DealwithCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "app");
        map.put("action", "kkprepay");
        HashMap<String, String> formMap = new HashMap<>();
        formMap.put("amount", amount);
        formMap.put("tid", tid);
        formMap.put("uid", uid);
        LivePassModel.subscribe(createRetrofit().create(LivePrePayApi.class).getPrePay(map, formMap), callBack);
    }

    public void getPayList(DealwithCallBack<LivePayListModel> callBack) {
        LivePassModel.subscribe(createRetrofit().create(LivePayListApi.class).getPayList(), callBack);
    }

    /**
     * The OAuth token and secret travel in the query map beside module and action, while orderid
     * is the only form field.
     */
    public void checkPayState(String oauth_token, String oauth_token_secret, String orderid, DealwithCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "app");
        map.put("action", "kkpaystate");
        map.put("oauth_token", oauth_token);
        map.put("oauth_token_secret", oauth_token_secret);
        HashMap<String, String> formMap = new HashMap<>();
        formMap.put("orderid", orderid);
        LivePassModel.subscribe(createRetrofit().create(LiveGetPayStateApi.class).getPayState(map, formMap), callBack);
    }

    /**
     * Same setup as LivePassModel.createApi: a fresh client per call, BackendRedirect then
     * CommonRequestIntercept, and the Gson and RxJava adapters.
     */
    private Retrofit createRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BackendRedirect()).addInterceptor(new CommonRequestIntercept()).build();
        return new Retrofit.Builder()
                .baseUrl("https://appapi.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }
}
