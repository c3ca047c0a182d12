/*
 * Base Retrofit callback for string responses that reads the JSON code field to route each reply
 * to DealwithCallBack. An empty body becomes a failure. Codes 100 and 999 go to dealError with the
 * raw body. Any other code, including a missing one, caches the body when asked to and goes to
 * dealSuccess. Transport errors are mapped to short messages for dealFailure, and CallBackWithCode
 * extends this class with its own code check.
 */
package com.fenrerix.spicycommunity.base.baserequest;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.cache.CacheManager;
import com.fenrerix.spicycommunity.utils.LogUtil;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * des:不使用code来判断请求状态
 */

public class StringCallBack implements Callback<String> {
//-------------------------------参数-----------------------------------------------------------------

    protected DealwithCallBack dealwithCallBack;

    /**
     * These fields are protected so that CallBackWithCode can read them and cache under the same
     * key.
     */
    protected boolean needCache;
    protected String cacheKey;

    public StringCallBack(DealwithCallBack dealwithCallBack, boolean needCache, String cacheKey) {
        this.dealwithCallBack = dealwithCallBack;
        this.needCache = needCache;
        this.cacheKey = cacheKey;
    }
//-------------------------------Callback接口重写f方法-----------------------------------------------------------------

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String body = response.body();
        LogUtil.iLog(response.raw().request().url().toString());
        LogUtil.iLog("--->" + body);
        if (TextUtils.isEmpty(body)){
            dealwithCallBack.dealFailure(call,"网络异常");
            LogUtil.eLog("接口返回空的json数据，这怎么可能发生");
        }else {
            try {
                JSONObject jsonObject = new JSONObject(body);
                // When the code field is absent this stays 0, which falls through to the success
                // branch.
                int code = 0;
                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                }
                if ("100".equals(code + "")) {//说明是业务异常走错误的单独的处理流程
                    dealwithCallBack.dealError(call, body);
                }else if("999".equals(code + "")){
                    dealwithCallBack.dealError(call, body);
                } else {
                    if (needCache) {
                        CacheManager.saveCacheDataByKey(cacheKey, body);
                    }
                    dealwithCallBack.dealSuccess(call, body);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparseable JSON reaches dealError as a plain-text message rather than as JSON.
                dealwithCallBack.dealError(call, "数据异常");
            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        LogUtil.iLog(t.toString()); //TimeoutException   IllegalArgumentException
        // java.util.concurrent.TimeoutException and java.net.SocketTimeoutException are unrelated
        // types, so a socket timeout skips this branch and gets the cannot-connect message below.
        if (t instanceof TimeoutException) {
            dealwithCallBack.dealFailure(call, "请求超时");
        } else if (t instanceof IllegalArgumentException) {
            dealwithCallBack.dealFailure(call, "数据异常");
        } else if (t instanceof SocketTimeoutException) {
            dealwithCallBack.dealFailure(call, "无法连接服务器");
        } else {
            // Any other error passes its own message, which may be null.
            dealwithCallBack.dealFailure(call, t.getMessage());
        }
    }
}
