/*
 * Serves the sub-channel screen in two ways. It fetches the channel tree the current user may see
 * and shows the children of one channel, and it adds or removes a channel from the user's
 * favourites. The favourite calls parse the JSON response themselves and treat code 200 as
 * success. They report the outcome with the channel bean and the server's message.
 * collectionChannel stores the returned favid on the bean, and cancelCollectionChannel sends that
 * favid as the id to remove. When no user is logged in, both favourite calls only show a toast and
 * send nothing.
 */
package com.fenrerix.spicycommunity.projcode.home.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.ChildrenChannelModel;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.view.IChildrenChannelView;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ChildrenChannelPresenter extends BasePresenter<IChildrenChannelView, ChildrenChannelModel> {

    public ChildrenChannelPresenter(IChildrenChannelView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new ChildrenChannelModel();
    }

    public void getSubmittedChannel() {
    }


    /**
     * 获取二级频道列表
     *
     * @param fid
     */
    public void getgetChildrenChannelListV2(final String fid) {
        // The whole channel tree is requested with the user info, and filtering by fid happens
        // here on the client.
        iBaseModel.getAllChannelByAuthority(UserInfoManager.getUserInfo(context), new MyCallBack<String>() {

            @Override
            public void dealSuccess(Call call, String bean) {
                List<ChannelTagBean> channelTagBeanList = ChannelTagBean.parseChannelList(bean);
                if (channelTagBeanList != null && !channelTagBeanList.isEmpty()) {
                    // Each top-level channel whose fid matches triggers showChildrenChannelList. A
                    // fid with no match shows no children, yet showCompleteAllData is still called
                    // after the loop.
                    for (ChannelTagBean channelTagBean : channelTagBeanList) {
                        if (channelTagBean.getFid().equals(fid)) {
                            iBaseView.showChildrenChannelList(channelTagBean.getForums());
                        }
                    }
                    iBaseView.showCompleteAllData();
                } else {
                    iBaseView.showNoData();
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                // The fail message is shown first. The inherited error handling runs only when
                // isTokenInvalid returns false for the message.
                iBaseView.showLoadFailMsg();
                if (!ChildrenChannelPresenter.this.isTokenInvalid(message)) {
                    super.dealError(call, message);
                }
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                iBaseView.showLoadFailMsg();
                super.dealFailure(call, message);
            }
        });
    }

    /**
     * 频道收藏
     *
     * @param channelTagBean
     */
    public void collectionChannel(final ChannelTagBean channelTagBean) {
        if (!UserInfoManager.isLogin(context)) {//未登录
            ToastUtils.showToast(context.getString(R.string.alert_not_login));
        } else {
            String id = channelTagBean.getFid();
            iBaseModel.collectionChannel(id, UserInfoManager.getUserInfo(context), new MyCallBack<String>() {
                @Override
                public void dealSuccess(Call<String> call, String bean) {
                    JSONObject data;
                    try {
                        data = new JSONObject(bean);
                        // Only code 200 with a datas object reports success. A 200 response
                        // without datas makes no view call, and any other code reports false with
                        // the body's message.
                        if (data.getInt("code") == 200) {
                            if (data.has("datas")) {
                                //收藏成功，更新本地实体类的favid
                                JSONObject datas = data.getJSONObject("datas");
                                // The favid is stored on the same bean the caller passed in, so a
                                // later cancelCollectionChannel on that bean sends it.
                                String favid = datas.getString("favid");
                                channelTagBean.setFavid(favid);
                                iBaseView.collectionChannel(true, channelTagBean, data.getString("message"));
                            }

                        } else {
                            iBaseView.collectionChannel(false, channelTagBean, data.getString("message"));

                        }
                    } catch (JSONException e) {
                        // A parse error is only logged, so the view gets no callback for it.
                        e.printStackTrace();
                    }

                }

                @Override
                public void dealFailure(Call<String> call, String message) {
                    super.dealFailure(call, message);
                    iBaseView.collectionChannel(false, channelTagBean, message);
                }

                @Override
                public void dealError(Call<String> call, String message) {
                    super.dealError(call, message);
                    JSONObject data;
                    try {
                        // The error body is read as JSON with a message field. If it is not valid
                        // JSON, the exception is only logged and the view is not called.
                        data = new JSONObject(message);
                        iBaseView.collectionChannel(false, channelTagBean, data.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * 频道取消收藏
     *
     * @param channelTagBean
     */
    public void cancelCollectionChannel(final ChannelTagBean channelTagBean) {
        if (!UserInfoManager.isLogin(context)) {
            ToastUtils.showToast(context.getString(R.string.alert_not_login));
        } else {
            // The favid, not the fid, identifies the favourite to remove, so it must already be
            // set on the bean.
            String id = channelTagBean.getFavid();
            iBaseModel.cancelCollectionChannel(id, UserInfoManager.getUserInfo(context), new MyCallBack<String>() {
                @Override
                public void dealSuccess(Call<String> call, String bean) {
                    JSONObject result;
                    try {
                        result = new JSONObject(bean);
                        // Only code 200 counts as cancelled; any other code reports false with the
                        // body's "message" field.
                        iBaseView.cancelCollectionChannel(result.getInt("code") == 200, channelTagBean, result.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unlike collecting, a parse failure here still reports false to the view,
                        // with a fixed message.
                        iBaseView.cancelCollectionChannel(false, channelTagBean, "data parse error");
                    }
                }

                @Override
                public void dealError(Call<String> call, String message) {
                    super.dealError(call, message);
                    JSONObject result;
                    try {
                        result = new JSONObject(message);
                        iBaseView.cancelCollectionChannel(false, channelTagBean, result.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A non-JSON error body is passed to the view unchanged as the message.
                        iBaseView.cancelCollectionChannel(false, channelTagBean, message);
                    }
                }

                @Override
                public void dealFailure(Call<String> call, String message) {
                    super.dealFailure(call, message);
                    // Transport failures report false with the failure message, after the
                    // inherited handling.
                    iBaseView.cancelCollectionChannel(false, channelTagBean, message);
                }
            });
        }
    }

}
