/*
 * Drives the live payment flow for LivePayView through LivePayModel. It loads the list of pay
 * options, requests a prepay id for a chosen amount using the stored user's uid, and queries an
 * order's state with an OAuth token pair. Each DealwithCallBack result goes to a matching success
 * method on the view, and errors and failures share one failure method per request. Results are
 * dropped while no view is attached, and detachView also clears the model.
 */
package com.fenrerix.spicycommunity.projcode.live.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.live.model.LivePayListModel;
import com.fenrerix.spicycommunity.projcode.live.model.LivePayModel;
import com.fenrerix.spicycommunity.projcode.live.model.LivePayStateBean;
import com.fenrerix.spicycommunity.projcode.live.model.LivePrePayBean;
import com.fenrerix.spicycommunity.projcode.live.view.LivePayView;
import com.fenrerix.spicycommunity.projcode.login.model.UserBean;

import retrofit2.Call;

public class LivePayPresenter {

    private LivePayModel iBaseModel;

    private LivePayView iBaseView;

    private Context context;

    public LivePayPresenter(Context context){
        this.context = context;
        // Unlike the pass model, the pay model is built with the Context.
        iBaseModel = new LivePayModel(context);
    }

    public void attachView(LivePayView iBaseView) {
        this.iBaseView = iBaseView;

    }

    public void detachView() {
        iBaseView = null;
        iBaseModel = null;
    }

    public void getPrePayId(String tid,String amount){
        if(!UserInfoManager.isLogin(context)){
        }
        // The uid comes from the locally stored user info, not from a parameter, so the caller
        // only supplies the order target and amount.
        UserBean userBean = UserInfoManager.getUserInfo_v2(context);
        String uid = userBean.getUid();
        // The model takes its arguments in the order amount, tid, uid, which swaps this method's
        // tid, amount order. The untyped result is cast to LivePrePayBean on success.
        iBaseModel.getPrePayId(amount, tid, uid, new DealwithCallBack<Object>() {
            @Override
            public void dealSuccess(Call<Object> call, Object bean) {
                LivePrePayBean bean1 = (LivePrePayBean) bean;
                if (iBaseView != null) iBaseView.getPrePayIdSuccess(bean1);
            }

            @Override
            public void dealError(Call<Object> call, String message) {
                if (iBaseView != null) iBaseView.getPrePayIdFailure(message);
            }

            @Override
            public void dealFailure(Call<Object> call, String message) {
                if (iBaseView != null) iBaseView.getPrePayIdFailure(message);
            }
        });
    }

    public void getPayList(){
        // This callback is typed with LivePayListModel, so the bean reaches getPayListSuccess
        // without a cast.
        iBaseModel.getPayList(new DealwithCallBack<LivePayListModel>() {
            @Override
            public void dealSuccess(Call<LivePayListModel> call, LivePayListModel bean) {
                if (iBaseView != null) iBaseView.getPayListSuccess(bean);
            }

            @Override
            public void dealError(Call<LivePayListModel> call, String message) {
                if (iBaseView != null) iBaseView.getPayListFailed(message);
            }

            @Override
            public void dealFailure(Call<LivePayListModel> call, String message) {
                if (iBaseView != null) iBaseView.getPayListFailed(message);
            }
        });
    }


    /**
     * The token pair and order id are forwarded unchanged to checkPayState. On success the result
     * is cast to LivePayStateBean; both error kinds go to getPayStateFailed.
     */
    public void getPayState(String oauth_token,String oauth_token_secret,String orderid) {
        iBaseModel.checkPayState(oauth_token, oauth_token_secret, orderid, new DealwithCallBack() {
            @Override
            public void dealSuccess(Call call, Object bean) {
                LivePayStateBean bean1 = (LivePayStateBean) bean;
                if (iBaseView != null) iBaseView.getPayStateSuccess(bean1);
            }

            @Override
            public void dealError(Call call, String message) {
                if (iBaseView != null) iBaseView.getPayStateFailed(message);
            }

            @Override
            public void dealFailure(Call call, String message) {
                if (iBaseView != null) iBaseView.getPayStateFailed(message);
            }
        });
    }


}
