/*
 * Backs channel selection and topic posting. Recommended and searched channels are delegated to a
 * new SearchChannelModel, and the full channel index comes from HomeApi. Posts and image uploads
 * go through TopicApi. sendTopic splits its request into fixed query fields plus a form body built
 * by packageCicles from the SendTopicBean. Each public method returns at once and reports through
 * the passed callback.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.model;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.RetrofitUtil;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.source.HomeApi;
import com.fenrerix.spicycommunity.data.source.TopicApi;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.search.model.SearchChannelModel;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SelectChannelModel extends IBaseModel {

	public SelectChannelModel() {
		super();
	}

	public void getRecommChannel(DealwithCallBack dealwithCallBack) {
		// A fresh SearchChannelModel is created per call, and no state is kept between calls.
		SearchChannelModel searchChannelModel = new SearchChannelModel();
		searchChannelModel.getRecommChannel(dealwithCallBack);
	}

	public void searchChannel(String key, int page, DealwithCallBack dealwithCallBack) {
		SearchChannelModel searchChannelModel = new SearchChannelModel();
		searchChannelModel.getChannelSearchResult(dealwithCallBack, key, page);
	}

	public void getAllChannel(DealwithCallBack dealwithCallBack) {
		Retrofit retrofit = BaseApplication.getDefaultRetrofit();
		HomeApi apiSet = retrofit.create(HomeApi.class);
		HashMap<String, String> map = new HashMap<>();
		map.put("controller", "app");
		map.put("action", "forumindex");
		Call<String> call = apiSet.getAllChannel(map);
		call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
	}


	/**
	 * The OAuth pair here goes into the query map, not the form body as in
	 * SendTopicModel.sendTopic. The bean must be non-null, because packageCicles reads it straight
	 * away.
	 */
	public void sendTopic(SendTopicBean sendTopicBean, UserBean userBean,
	                      DealwithCallBack dealwithCallBack) {
		Retrofit retrofit = BaseApplication.getDefaultRetrofit();
		TopicApi apiSet = retrofit.create(TopicApi.class);
		HashMap<String, String> queryMap = new HashMap<>();
		queryMap.put("controller", "newthread");
		queryMap.put("appid", "YOUR_APP_ID");
		queryMap.put("version", "1");
		queryMap.put("malaToken", "YOUR_MALA_TOKEN");
		if (userBean != null) {
			queryMap.put("oauth_token", userBean.getOauth_token());
			queryMap.put("oauth_token_secret", userBean.getOauth_token_secret());
		}

		Call<String> call = apiSet.sendTopicV2(queryMap, packageCicles(sendTopicBean, userBean));
		call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
	}

	/**
	 * Builds the form fields of a new post. Address fields are added only when an address with
	 * non-empty location text is set. picids is added only when the bean holds at least one image.
	 */
	private HashMap<String, String> packageCicles(SendTopicBean sendTopicBean, UserBean userBean) {
		HashMap<String, String> partMap = new HashMap<>();
		partMap.put("fid", sendTopicBean.getChannelId());
		partMap.put("topicsubmit", "yes");
		partMap.put("subject", sendTopicBean.getTitle());
		partMap.put("message", sendTopicBean.getContent());

		AddressBean addressBean = sendTopicBean.getAddressBean();

		if (addressBean != null && !TextUtils.isEmpty(addressBean.getAddressLocation())) {
			partMap.put("lng", "" + addressBean.getLongitude());
			partMap.put("lat", "" + addressBean.getLatitude());
			partMap.put("address", addressBean.getAddressLocation());
		}

		List<String> circles = sendTopicBean.getCircleID();
		String circleString = "";
		// Joins the circle ids with commas, so ["3","7"] gives "3,7," before the last comma is
		// cut.
		for (String cicleId : circles) {
			circleString += cicleId + ",";
		}
		// Precondition: the list is non-null and holds at least one id, because an empty list
		// gives "" and substring(0, -1) throws StringIndexOutOfBoundsException. For example,
		// "3,7," becomes "3,7".
		partMap.put("tagids", circleString.substring(0, circleString.length() - 1));

		List<ImageBean> imageBeanList = sendTopicBean.getImgFile();

		if (imageBeanList != null && !imageBeanList.isEmpty()) {
			partMap.put("picids", sendTopicBean.getPicId());
		}
		return partMap;
	}

	/**
	 * Maps each image to the keys img1, img2 and so on, numbered from 1 in list order, with the
	 * image URL as the value. No images gives an empty map.
	 */
	private HashMap<String, String> packageImg(SendTopicBean sendTopicBean) {
		HashMap<String, String> fileMap = new HashMap<>();
		List<ImageBean> imageBeanList = sendTopicBean.getImgFile();
		if (imageBeanList != null && !imageBeanList.isEmpty()) {
			for (int i = 0; i < imageBeanList.size(); i++) {
				fileMap.put("img" + (i + 1), imageBeanList.get(i).getImgUrl());
			}
		}
		return fileMap;
	}

	/**
	 * 图片上传
	 *
	 * @param address
	 * @param dealwithCallBack
	 */
	public void upLoadPic(String address, UserBean userBean, DealwithCallBack dealwithCallBack) {
		// Uploads one image. The query carries the app fields, and the local path goes under the
		// key Filedata. The OAuth pair and uid go in the second map given to
		// RetrofitUtil.upLoadFile, and that map stays empty with a null user.
		Retrofit retrofit = BaseApplication.getDefaultRetrofit();
		TopicApi apiSet = retrofit.create(TopicApi.class);
		HashMap<String, String> queryMap = new HashMap<>();
		queryMap.put("controller", "doimgupload");
		queryMap.put("appid", "YOUR_APP_ID");
		queryMap.put("version", "1");
		queryMap.put("malaToken", "YOUR_MALA_TOKEN");
		HashMap<String, String> map = new HashMap<>();
		if (userBean != null) {
			map.put("oauth_token", userBean.getOauth_token());
			map.put("oauth_token_secret", userBean.getOauth_token_secret());
			map.put("uid", userBean.getUid());
		}
		HashMap<String, String> fileMap = new HashMap<>();
		fileMap.put("Filedata", address);
		Call<String> call = apiSet.uploadPic(queryMap, RetrofitUtil.upLoadFile(fileMap, map));
		call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
	}


}
