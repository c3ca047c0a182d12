/*
 * Looks up plates near a position and searches channels. The location lookup sends the given
 * latitude and longitude strings with the app/getlocation action. The search is handed to a new
 * SearchChannelModel, and both answer through the passed callback.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.model;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.source.TopicApi;
import com.fenrerix.spicycommunity.projcode.search.model.SearchChannelModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SelectPlateModel extends IBaseModel {

	public SelectPlateModel() {
		super();
	}

	public void getLocationPlate(String lng, String lat, DealwithCallBack<String> dealwithCallBack) {
		Retrofit retrofit = BaseApplication.getDefaultRetrofit();
		TopicApi apiSet = retrofit.create(TopicApi.class);
		HashMap<String, String> map = new HashMap<>();
		map.put("controller", "app");
		map.put("action", "getlocation");
		// The coordinates are passed through as text, unchecked. The method takes lng before lat,
		// though the map order does not matter.
		map.put("lat", lat);
		map.put("lng", lng);
		Call<String> call = apiSet.getLocationPlate(map);
		call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
	}

	public void searchChannel(String key, int page, DealwithCallBack dealwithCallBack) {
		SearchChannelModel searchChannelModel = new SearchChannelModel();
		searchChannelModel.getChannelSearchResult(dealwithCallBack, key, page);
	}
}
