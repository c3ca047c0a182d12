/*
 * Sends a report request. It adds the report fields to the shared common parameter map and passes
 * the map to the PublicApi service built from the default Retrofit instance. It returns an
 * Observable that runs the request on the IO scheduler and delivers the result on the Android main
 * thread.
 */
package com.fenrerix.spicycommunity.data.repository;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.data.irepository.IPublicModel;
import com.fenrerix.spicycommunity.data.source.PublicApi;

import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublicModel extends IBaseModel implements IPublicModel {

  private PublicApi mPublicApi;

  public PublicModel() {
    super();
    Retrofit retrofit = BaseApplication.getDefaultRetrofit();
    mPublicApi = retrofit.create(PublicApi.class);
  }

  @Override public Observable<BaseJsonBean> denounce(String rty, String rid, String tid,
      String message) {
    Map<String, String> map = BaseApplication.getCommonParams();
    map.put("action", "report");
    map.put("rty", rty);
    map.put("rid", rid);

    // message and tid are optional: a null or empty value leaves the key out of the map instead of
    // sending a blank field.
    if (!TextUtils.isEmpty(message)) {
      map.put("message", message);
    }

    if (!TextUtils.isEmpty(tid)) {
      map.put("tid", tid);
    }

    return mPublicApi.denounce("qianfan:index", "publish", map)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
