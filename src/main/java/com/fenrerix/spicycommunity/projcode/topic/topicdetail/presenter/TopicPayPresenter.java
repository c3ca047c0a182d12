/*
 * Asks the server to create a payment order for a thread and turns its JSON reply into a
 * PayMessageBean for the view. The reply can reach ITopicPayView as getPrePayIdSuccess,
 * getPrePayIdFailure or tokenInvalid, depending on the callback path and the "code" in the body.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.model.TopicDetailModel;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.ITopicPayView;
import com.fenrerix.spicycommunity.wxpay.PayMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * <pre>
 *     desc   : 帖子支付  两步走   1、生成订单（调接口获取）  2、启动微信支付
 * </pre>
 */
public class TopicPayPresenter extends BasePresenter<ITopicPayView, TopicDetailModel> {
    public TopicPayPresenter(ITopicPayView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new TopicDetailModel();
    }

    /**
     * 微信支付生成支付信息
     *
     * @param tid    帖子ID
     * @param amount 支付金额
     */
    public void getPrePayId(String tid, String amount) {

        //需要查看用户登录状态
        if (!UserInfoManager.isLogin(context)) {
        }

        UserBean userBean = UserInfoManager.getUserInfo(context);
        iBaseModel.getPrePayId(tid, amount, userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String mData) {
                try {
                    JSONObject json = new JSONObject(mData);
                    // The body carries its own status. getInt throws if "code" is missing or not
                    // numeric, and that JSONException is only printed, so the view is not told.
                    int code = json.getInt("code");

                    // Code 200 with a "data" object yields the payment bean, while 200 without
                    // "data" reports nothing. Any other code passes the server's "message" on:
                    // {"code":500,"message":"m"} calls getPrePayIdFailure("m").
                    if (code == 200) {
                        if (json.has("data")) {
                           JSONObject payMessage = json.getJSONObject("data");
                            PayMessageBean payMessageBean = new Gson().fromJson(payMessage.toString(),PayMessageBean.class);
                            if (payMessageBean!=null){
                                iBaseView.getPrePayIdSuccess(payMessageBean);
                            }
                        }
                    } else {
                        iBaseView.getPrePayIdFailure(json.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void dealError(Call<String> call, String errorInfo) {
                super.dealError(call, errorInfo);
                try {
                    JSONObject json = new JSONObject(errorInfo);
                    int code = json.getInt("code");
                    if (code == 999) {
                        iBaseView.tokenInvalid(json.getString("message"));
                    } else {
                        iBaseView.getPrePayIdFailure(json.getString("message"));
                    }
                } catch (JSONException e) {
                    iBaseView.getPrePayIdFailure("生成订单失败");
                }
            }

            @Override
            public void dealFailure(Call<String> call, String errorInfo) {
                super.dealFailure(call, errorInfo);
                iBaseView.getPrePayIdFailure(errorInfo);
            }
        });
    }
}
