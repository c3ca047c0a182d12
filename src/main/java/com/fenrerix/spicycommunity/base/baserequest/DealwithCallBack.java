package com.fenrerix.spicycommunity.base.baserequest;

import retrofit2.Call;

/**
 * des:封装的公共方法
 */

public interface DealwithCallBack<T> {

    /**
     * 处理成功访问的外部数据
     *
     * @param messResult 返回的数据
     */
    public void dealSuccess(Call<T> call, T messResult);

    /**
     * 接口返回了业务错误
     */
    public void dealError(Call<T> call, String msg);

    /**
     * 请求失败处理
     *
     * @param msg 失败信息
     */
    public void dealFailure(Call<T> call, String msg);
}
