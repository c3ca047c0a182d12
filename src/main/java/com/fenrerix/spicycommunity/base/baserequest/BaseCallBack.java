/*
 * Retrofit callback for typed Bean responses that routes each outcome to one of the three
 * DealwithCallBack methods. A null body goes to dealFailure with an empty message. A code of 100
 * goes to dealError with the server's message. Any other code goes to dealSuccess with the parsed
 * body, and transport errors go to dealFailure.
 */
package com.fenrerix.spicycommunity.base.baserequest;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.utils.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseCallBack<T extends Bean> implements Callback<T> {

    private DealwithCallBack dealwithCallBack;

    private boolean needCache;
    private String cacheKey;

    public BaseCallBack(DealwithCallBack dealwithCallBack, boolean needCache, String cacheKey) {
        this.dealwithCallBack = dealwithCallBack;
        this.needCache = needCache;
        this.cacheKey = cacheKey;
    }


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body != null) {
            String msg = body.getMessage();
            // Falls back to the lower-case getter when getMessage is empty.
            if (TextUtils.isEmpty(msg)) {
                msg = body.getmessage();
            }
            // The code is compared as a string: for example, the number 100 becomes "100" and
            // takes the error path.
            String code = body.getCode() + "";
            LogUtil.iLog(body.toString());
            if ("100".equals(code)) {//说明是业务异常走错误的单独的处理流程
                dealwithCallBack.dealError(call, msg);
            } else {
                if (needCache) {
                    //缓存暂未处理
                }
                dealwithCallBack.dealSuccess(call, body);
            }
        } else {
            dealwithCallBack.dealFailure(call, "");
        }

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        String msg = "服务器异常";
        dealwithCallBack.dealFailure(call, msg);
    }
}
