package com.fenrerix.spicycommunity.data.irepository;

import com.fenrerix.spicycommunity.base.BaseJsonBean;

import rx.Observable;

//此类用于实现通用的业务逻辑
public interface IPublicModel {
    //举报
    Observable<BaseJsonBean> denounce(String action, String type, String id, String reason);
}
