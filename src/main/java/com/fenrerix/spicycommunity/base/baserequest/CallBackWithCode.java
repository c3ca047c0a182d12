/*
 * Retrofit string callback that decides success by comparing the JSON code field with a code given
 * at construction. On a matching code it caches the raw body under cacheKey when asked to, then
 * passes the body to dealSuccess. Any other code passes the whole raw body to dealError, where
 * MyCallBack extracts the message.
 */
package com.fenrerix.spicycommunity.base.baserequest;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.cache.CacheManager;
import com.fenrerix.spicycommunity.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * des:使用code判断接口正常返回依据
 */

public class CallBackWithCode extends StringCallBack {
//-------------------------------参数-----------------------------------------------------------------


    private int mSuccessCode;
    private int mErroCode;

    /**
     * Leaves mSuccessCode at 0, so with this constructor a body with no code field, or with code
     * 0, counts as success.
     */
    public CallBackWithCode(DealwithCallBack dealwithCallBack, boolean needCache, String cacheKey) {
        super(dealwithCallBack, needCache, cacheKey);
    }

    /**
     * @param dealwithCallBack 回调
     * @param needCache        是否需要对请求的成功的数据进行缓存
     * @param cacheKey         缓存的key
     * @param mSuccessCode     通过code来判断接口是否正确返回了,返回的正确的code
     * @param mErroCode        错误的code
     */
    public CallBackWithCode(DealwithCallBack dealwithCallBack, boolean needCache, String cacheKey, int mSuccessCode, int mErroCode) {
        this(dealwithCallBack,needCache,cacheKey);
        this.mErroCode=mErroCode;
        this.mSuccessCode=mSuccessCode;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String body = response.body();
        LogUtil.iLog(response.raw().request().url().toString());
        LogUtil.iLog("--->" + body);
        // An empty body is logged and reported as a network failure.
        if (TextUtils.isEmpty(body)){
            LogUtil.eLog("接口返回空的json数据，这怎么可能发生");
            dealwithCallBack.dealFailure(call,"网络异常");
        }else {
            try {
                JSONObject jsonObject = new JSONObject(body);
                // A missing code field leaves 0 here.
                int code = 0;
                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code");
                }
                // Example with success code 200: {"code":200} is cached and goes to dealSuccess,
                // while {"code":100} goes to dealError with the full JSON text.
                if (mSuccessCode==code){
                    if (needCache) {
                        CacheManager.saveCacheDataByKey(cacheKey, body);
                    }
                    dealwithCallBack.dealSuccess(call, body);
                }else {
                    dealwithCallBack.dealError(call, body);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
