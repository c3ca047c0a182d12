/*
 * Holds a HomeApi built once from the default Retrofit instance and uses it to request the forum
 * index, handing the string response to the callback.
 */
package com.fenrerix.spicycommunity.projcode.home.model;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.source.HomeApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ChannelSelectedModel extends IBaseModel {
    private HomeApi mHomeApi;

    public ChannelSelectedModel() {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        mHomeApi = retrofit.create(HomeApi.class);
    }

    public void getSubscribChannel() {

    }


    /**
     * Sends the same controller and action pair as ChildrenChannelModel.getAllChannel, but through
     * the shared mHomeApi rather than a service built per call.
     */
    @Deprecated
    public void getAllChannel(DealwithCallBack dealwithCallBack) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("controller", "app");
        map.put("action", "forumindex");
        Call<String> call = mHomeApi.getAllChannel(map);
        call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
    }
}
