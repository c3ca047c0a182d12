/*
 * Convenience DealwithCallBack whose subclasses supply only dealSuccess, while errors and failures
 * become toasts. dealError expects the raw JSON body from the string callbacks and shows its
 * message field.
 */
package com.fenrerix.spicycommunity.base.baserequest;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import retrofit2.Call;

/**
 * des:
 * 便捷接口回调
 */

public abstract class MyCallBack<T> implements DealwithCallBack<T> {


    @Override
    public abstract void dealSuccess(Call<T> call, T messResult);

    /**
     * 接口返回错误，解析出message后toast提示
     *
     * @param msg 接口返回的数据或错误信息
     */
    @Override
    public void dealError(Call<T> call, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "接口请求失败";
        }
        try {
            // If msg is plain text rather than JSON, Gson throws and msg is kept as it is. For
            // example, StringCallBack's data-error text is toasted unchanged.
            Bean bean = new Gson().fromJson(msg, Bean.class);
            if (bean == null || TextUtils.isEmpty(bean.getmessage())) {
                msg = "接口请求失败";

            } else {
                msg = bean.getmessage();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on every path, so a toast appears in every case except the
            // carousel-ad-closed message.
            if (!msg.equals("轮播广告已关闭")) {
                ToastUtils.showToast(msg);
            }
        }
    }

    /**
     * 统一提示接口请求失败
     *
     * @param msg 失败信息
     */
    @Override
    public void dealFailure(Call<T> call, String msg) {
        if (TextUtils.isEmpty(msg)) {
        }
        // The msg argument is ignored, and every failure shows the same generic text.
        ToastUtils.showToast("接口请求失败");
    }
}
