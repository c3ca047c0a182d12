/*
 * Saves a new profile introduction through UserModel.editProfile. On a response with error code 0
 * it stores a fresh UserBean whose description is the only field set here through UserInfoManager
 * and posts the EDITE_USERINFO RxBus event; in every case it passes the code and message to the
 * view's saveIntroState. The subscription is registered with addSubscribe.
 */
package com.fenrerix.spicycommunity.projcode.my.myinfo;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.repository.UserModel;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;

import rx.Subscription;

public class EditUserInfoPresenter extends BasePresenter<ChangeUserInfoContract.View, UserModel> {

    public EditUserInfoPresenter(ChangeUserInfoContract.View iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new UserModel();
    }

    /**
     * 编辑用户信息
     */
    public void updateUserProfile(final String introduce) {

        // introduce is final so the subscriber can copy it into the stored bean after the response
        // arrives.
        Subscription subscriptions = iBaseModel.editProfile(introduce).subscribe(new BaseSubscriber<BaseJsonBean>() {
            @Override
            protected void onSuccess(BaseJsonBean data) {

                // Zero counts as success; any other code skips the local update and event but
                // still reaches the view.
                if (data.getErrCode() == 0) {
                    UserBean userBean = new UserBean();
                    userBean.setDesc(introduce);
                    UserInfoManager.updateUserInfo(context, userBean);
                    //发送通知此页面修改成功
                    RxBusV2.getInstance().post(RxCodeConstants.EDITE_USERINFO, 1);

                }

                iBaseView.saveIntroState(data.getErrCode(), data.getErrMessage());
            }
        });

        addSubscribe(subscriptions);
    }

}
