/*
 * Connects the channel detail screen to ChannelDetailModel. Each public method reads the stored
 * user from UserInfoManager where needed, starts a model request and, in the callback, turns the
 * reply into calls on IChannelDetailView. Favouriting reports its result and the returned favid
 * through the view's attention method. Cancelling and leaving report through quitQuanzi. The favid
 * from a successful collectionChannel is the value cancelCollectionChannel later takes. Channel
 * loading parses the reply with ChannelDetailBean and pushes info, posts and completion to the
 * view in a fixed order.
 */
package com.fenrerix.spicycommunity.projcode.channel.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.projcode.channel.model.ChannelDetailBean;
import com.fenrerix.spicycommunity.projcode.channel.model.ChannelDetailInfoBean;
import com.fenrerix.spicycommunity.projcode.channel.model.ChannelDetailModel;
import com.fenrerix.spicycommunity.projcode.channel.model.ChannelTopPostBean;
import com.fenrerix.spicycommunity.projcode.channel.view.IChannelDetailView;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.login.model.UserBean;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * <p>
 * 描述：频道详情界面的presenter逻辑层
 * <p>
 */
public class ChannelDetailPresenter extends BasePresenter<IChannelDetailView, ChannelDetailModel> {
    /**
     * 构造方法
     *
     * @param iBaseView ：IChannelDetailView，频道详情页面View
     */
    public ChannelDetailPresenter(IChannelDetailView iBaseView, Context context) {
        super(iBaseView,context);
        // The model is created here and its path is set to /api.php, because the model's attention
        // and quitQuanzi send to that path.
        iBaseModel = new ChannelDetailModel();
        iBaseModel.setPath("/api.php");
    }

    /**
     * 收藏频道
     */
    public void collectionChannel(final String tagId) {
        UserBean userBean = UserInfoManager.getUserInfo_v2(context);
        iBaseModel.collectionChannel(tagId, userBean, new DealwithCallBack() {
            @Override
            public void dealSuccess(Call call, Object bean) {
                String response = (String) bean;
                LogUtil.eLog(response);
                String favid = "";
                try {
                    JSONObject jb = new JSONObject(response);
                    JSONObject datas = jb.getJSONObject("datas");
                    // favid is read from datas.favid. If the reply is not JSON or lacks that key,
                    // favid stays "". The view is still told true, with that empty favid.
                    favid = datas.getString("favid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                iBaseView.attention(true, favid);
            }

            @Override
            public void dealError(Call call, String errorMsg) {
                // Server errors and network failures both report false with a null favid.
                iBaseView.attention(false, null);
            }

            @Override
            public void dealFailure(Call call, String errorMsg) {
                iBaseView.attention(false, null);
            }
        });
    }

    /**
     * 取消收藏频道
     */
    public void cancelCollectionChannel(final String favid) {
        UserBean userBean = UserInfoManager.getUserInfo_v2(context);
        iBaseModel.cancelCollectionChannel(favid, userBean, new DealwithCallBack() {
            @Override
            public void dealSuccess(Call call, Object bean) {
                // Any reply counts as success here, because the body is not inspected.
                iBaseView.quitQuanzi(true);
            }

            @Override
            public void dealError(Call call, String errorMsg) {
                iBaseView.quitQuanzi(false);
            }

            @Override
            public void dealFailure(Call call, String errorMsg) {
                iBaseView.quitQuanzi(false);
            }

        });
    }

    /**
     * 关注频道
     */
    public void attention(String tagId) {
        UserBean userBean = UserInfoManager.getUserInfo_v2(context);
        // Builds the join parameters from "app", the user's two tokens, action jointag and the tag
        // id. The stored user must be present, since its tokens are read without a null check.
        Map paramsMap = JsonParse.getTokenCommonMap(new String[]{"app", userBean.getOauth_token(),
                userBean.getOauth_token_secret()});
        paramsMap.put("action", "jointag");
        paramsMap.put("tagid", tagId);
    }

    /**
     * 退出圈子
     */
    public void quitQuanzi(String tagid) {
        UserBean userBean = UserInfoManager.getUserInfo_v2(context);
        Map paramsMap = JsonParse.getTokenCommonMap(new String[]{"app", userBean.getOauth_token(),
                userBean.getOauth_token_secret()});
        paramsMap.put("action", "quittag");
        paramsMap.put("tagid", tagid);
        // The model sends this through GoHttp to /api.php. onStart and onCompleted do nothing, so
        // only onError and onSuccee reach the view.
        iBaseModel.quitQuanzi(paramsMap, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(String msg) {
            }

            @Override
            public void onError(Throwable e) {
                iBaseView.quitQuanzi(false);
            }

            @Override
            public void onSuccee(Bean response) {
                iBaseView.quitQuanzi(true);
            }
        });
    }

    /**
     * 获取频道置顶贴子列表
     */
    public void getTopPost(String fid) {
        iBaseModel.getTopPost(fid, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call call, String bean) {
                // ChannelTopPostBean parses the raw reply string into the list.
                List<ChannelTopPostBean> postBeanList = ChannelTopPostBean.parseTopPostList(bean);
                iBaseView.showTopPost(postBeanList);
            }

            @Override
            public void dealError(Call<String> call, String errorMsg) {
                // The super call keeps MyCallBack's default error handling before the toast is
                // shown.
                super.dealError(call, errorMsg);
                ToastUtils.showToast("置顶帖子加载失败");
            }

            @Override
            public void dealFailure(Call<String> call, String errorMsg) {
                super.dealFailure(call, errorMsg);
                ToastUtils.showToast("置顶帖子加载失败");
            }
        });
    }


    /**
     * 点击进入频道详情展现频道信息和帖子列表
     */
    public void getChannelInfo(String fid, int page, int target) {
        iBaseModel.getChannelDetailInfo(UserInfoManager.getUserInfo_v2(context), fid, page, target, new
                MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                // A new bean is made for each reply, so data from an earlier page or sort order
                // does not carry over.
                ChannelDetailBean channelDetailBean = new ChannelDetailBean();
                channelDetailBean.parseChannelDetail(bean);
                ChannelDetailInfoBean channelDetailInfoBean = channelDetailBean.getChannelDetailInfoBean();
                List<HomeTopicBean> homeTopicBeanList = channelDetailBean.getHomeTopicBeanList();
                // Info and list can be null if parsing failed, and both are passed to the view as
                // they are. target goes back unchanged with the list.
                iBaseView.showChannelInfo(channelDetailInfoBean);
                iBaseView.showChannelPostList(homeTopicBeanList, target);
                // A null or empty list adds showNoData after the list has been shown.
                if (homeTopicBeanList == null || homeTopicBeanList.isEmpty()){
                    iBaseView.showNoData();
                }
                // showCompleteAllData runs on every successful reply, whether or not posts came
                // back.
                iBaseView.showCompleteAllData();
            }

            @Override
            public void dealError(Call<String> call, String errorMsg) {
                super.dealError(call, errorMsg);
                // Server errors and network failures both end in showLoadFailMsg after
                // MyCallBack's default handling.
                iBaseView.showLoadFailMsg();
            }

            @Override
            public void dealFailure(Call<String> call, String errorMsg) {
                super.dealFailure(call, errorMsg);
                iBaseView.showLoadFailMsg();
            }
        });
    }
}
