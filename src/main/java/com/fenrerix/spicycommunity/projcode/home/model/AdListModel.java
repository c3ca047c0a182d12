/*
 * Requests one page of the advert column list through MyApplication's other Retrofit instance. It
 * signs the request with an MD5 token and a timestamp and delivers the response to the given
 * callback asynchronously, without a waiting dialog.
 */
package com.fenrerix.spicycommunity.projcode.home.model;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.CallBackWithCode;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.data.source.HomeApi;
import com.fenrerix.spicycommunity.projcode.MyApplication;
import com.fenrerix.spicycommunity.utils.DateUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AdListModel extends IBaseModel{

    public void getAdList(int page, DealwithCallBack dealwithCallBack) {
        Retrofit retrofit = MyApplication.getOtherRetrofit();
        HomeApi apiSet = retrofit.create(HomeApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // The token is the MD5 of the 10-digit second timestamp followed by the service name, so
        // it changes each second; hextime comes from a separate clock read.
        String auth = MD5Coder.getMD5Code(DateUtil.getCurrentSecondStamp10() + "GET_ADVERT_COLUMNLIST");
        map.put("service","GET_ADVERT_COLUMNLIST");
        map.put("token",auth);
        map.put("hextime",DateUtil.getCurrentSecondStamp16());
        Call<String> call = apiSet.getAllAdList(map);
        call.enqueue(new CallBackWithCode(dealwithCallBack, false, "", 1, 0));
    }
}
