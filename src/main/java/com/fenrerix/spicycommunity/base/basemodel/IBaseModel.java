/*
 * Base model with overridable hooks: initParams returns null, and both web methods do nothing.
 */
package com.fenrerix.spicycommunity.base.basemodel;

import java.util.Map;

public class IBaseModel {

    protected Map initParams() {
        return null;
    }

    /**
     * 从网络上获取缓存的数据
     */
    public void saveCacheFromWeb() {
        //需要从网络获取数据的接口
    }
    /**
     * 刷新数据
     */
    public void refreshDataFromWeb() {
        //需要从网络获取数据的接口
    }
}
