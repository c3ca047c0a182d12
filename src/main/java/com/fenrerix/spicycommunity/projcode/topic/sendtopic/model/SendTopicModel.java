/*
 * Drives the post-a-topic screen. It fetches nearby plates and recommended circles, saves drafts
 * locally through DraftManager, uploads single images and sends the finished topic. Requests use a
 * fresh TopicApi proxy and report asynchronously to the given DealwithCallBack, while saveDraft
 * alone is synchronous. sendTopic puts the fixed app fields in the query and builds the form body
 * with packageCircle.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.model;

import android.content.Context;
import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.RetrofitUtil;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.source.TopicApi;
import com.fenrerix.spicycommunity.projcode.filemanager.DraftManager;
import com.fenrerix.spicycommunity.projcode.my.draft.model.DraftBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SendTopicModel extends IBaseModel {

	public SendTopicModel() {
		super();
	}

	public void getLocationPlate(String lng, String lat, DealwithCallBack<String> dealwithCallBack) {
		Retrofit retrofit = BaseApplication.getDefaultRetrofit();
		TopicApi apiSet = retrofit.create(TopicApi.class);
		HashMap<String, String> map = new HashMap<>();
		map.put("controller", "app");
		map.put("action", "getlocation");
		map.put("lat", lat);
		map.put("lng", lng);
		Call<String> call = apiSet.getLocationPlate(map);
		call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
	}

	//得到推荐圈子
	public void getRecommTag(UserBean userBean, DealwithCallBack<String> dealwithCallBack) {
		// Recommended circles use the listtags action, and the OAuth pair is added only when a
		// user is given.
		Retrofit retrofit = BaseApplication.getDefaultRetrofit();
		TopicApi apiSet = retrofit.create(TopicApi.class);
		HashMap<String, String> map = new HashMap<>();
		map.put("controller", "app");
		map.put("malaToken", "YOUR_MALA_TOKEN");
		map.put("action", "listtags");
		map.put("appid", "YOUR_APP_ID");
		if (userBean != null) {
			map.put("oauth_token", userBean.getOauth_token());
			map.put("oauth_token_secret", userBean.getOauth_token_secret());
		}
		Call<String> call = apiSet.getRecommTag(map);
		call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
	}


	/**
	 * Returns whatever DraftManager.addSingleDraft reports, and no request is made.
	 */
	public boolean saveDraft(Context context, DraftBean draftBean) {
		return DraftManager.addSingleDraft(context, draftBean);
	}

	/**
	 * 图片上传
	 *
	 * @param address
	 * @param dealwithCallBack
	 */
	public void upLoadPic(String address, UserBean userBean, DealwithCallBack dealwithCallBack) {
		// Unlike the upload in SelectChannelModel, the OAuth pair goes in the query here and only
		// uid goes in the second map. With a null user that map is empty and the query carries no
		// credentials.
		Retrofit retrofit = BaseApplication.getDefaultRetrofit();
		TopicApi apiSet = retrofit.create(TopicApi.class);
		HashMap<String, String> queryMap = new HashMap<>();
		queryMap.put("controller", "doimgupload");
		queryMap.put("appid", "YOUR_APP_ID");
		queryMap.put("version", "1");
		queryMap.put("malaToken", "YOUR_MALA_TOKEN");
		HashMap<String, String> map = new HashMap<>();
		if (userBean != null) {
			queryMap.put("oauth_token", userBean.getOauth_token());
			queryMap.put("oauth_token_secret", userBean.getOauth_token_secret());
			map.put("uid", userBean.getUid());
		}
		HashMap<String,String> fileMap=new HashMap<>();
		// The local address is the single entry, under the key Filedata, of the file map handed to
		// RetrofitUtil.upLoadFile.
		fileMap.put("Filedata",address);
		Call<String> call = apiSet.uploadPic(queryMap,RetrofitUtil.upLoadFile(fileMap,map));
		call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
	}

	public void sendTopic(SendTopicBean sendTopicBean, UserBean userBean,
	                      DealwithCallBack dealwithCallBack) {
		Retrofit retrofit = BaseApplication.getDefaultRetrofit();
		TopicApi apiSet = retrofit.create(TopicApi.class);
		HashMap<String, String> queryMap = new HashMap<>();
		queryMap.put("controller", "newthread");
		queryMap.put("appid", "YOUR_APP_ID");
		queryMap.put("version", "1");
		queryMap.put("malaToken", "YOUR_MALA_TOKEN");

		// Credentials reach the server through the form body built by packageCircle, not through
		// this query map.
		Call<String> call = apiSet.sendTopicV2(queryMap, packageCircle(sendTopicBean, userBean));
		call.enqueue(new StringCallBack(dealwithCallBack, false, ""));
	}

	/**
	 * Builds the same form fields as SelectChannelModel.packageCicles, plus the OAuth pair when a
	 * user is given. picids is always set here, even when the bean holds no images.
	 */
	private HashMap<String, String> packageCircle(SendTopicBean sendTopicBean, UserBean userBean) {
		HashMap<String, String> partMap = new HashMap<>();
		partMap.put("fid", sendTopicBean.getChannelId());
		partMap.put("topicsubmit", "yes");
		partMap.put("subject", sendTopicBean.getTitle());
		partMap.put("message", sendTopicBean.getContent());
		if (userBean != null) {
			partMap.put("oauth_token", userBean.getOauth_token());
			partMap.put("oauth_token_secret", userBean.getOauth_token_secret());
		}

		AddressBean addressBean = sendTopicBean.getAddressBean();

		// The address fields are sent only when an AddressBean exists and its location text is
		// non-empty. A position with blank text is dropped.
		if (addressBean != null && !TextUtils.isEmpty(addressBean.getAddressLocation())) {
			partMap.put("lng", "" + addressBean.getLongitude());
			partMap.put("lat", "" + addressBean.getLatitude());
			partMap.put("address", addressBean.getAddressLocation());
		}

		List<String> circles = sendTopicBean.getCircleID();
		String circleString = "";
		for (String cicleId : circles) {
			circleString += cicleId + ",";
		}
		// The trailing comma is kept, so ids ["3","7"] give "3,7," and an empty list gives "". A
		// null list throws in the loop above.
		partMap.put("tagids", circleString);
		partMap.put("picids", sendTopicBean.getPicId());
		return partMap;
	}


}
