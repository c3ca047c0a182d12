/*
 * Requests circle tags from the server over Retrofit. One call fetches a page of all tags and the
 * other searches tags by name. Each call builds a fresh TopicApi proxy and a parameter map, then
 * enqueues the request so the reply reaches the caller's DealwithCallBack asynchronously through a
 * StringCallBack.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.model;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.source.TopicApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AllTagModel extends IBaseModel {

    public AllTagModel() {
        super();
    }

    public void getAllTag(int page, DealwithCallBack<String> myCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        TopicApi apiSet = retrofit.create(TopicApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "tag");
        map.put("version", "1");
        // The page number is sent as text, so page 2 becomes page=2. No lower bound is checked
        // here.
        map.put("page", "" + page);
        Call<String> call = apiSet.getAllTag(map);
        // enqueue returns at once, and the response string arrives later on the callback rather
        // than as a return value.
        call.enqueue(new StringCallBack(myCallBack, false, ""));
    }

    public void getSearchTag(String name, DealwithCallBack<String> myCallBack) {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        TopicApi apiSet = retrofit.create(TopicApi.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("controller", "searchtag");
        map.put("version", "1");
        map.put("name", name);
        Call<String> call = apiSet.getSearchTag(map);
        call.enqueue(new StringCallBack(myCallBack, false, ""));
    }


}
