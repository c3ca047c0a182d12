/*
 * Fetches a user's profile through UserModel and hands it to MyFragmentV2.initUserInfo. When the
 * fetched profile has the same uid as the stored login user, the stored copy is overwritten first,
 * so the local login info follows the server.
 */
package com.fenrerix.spicycommunity.projcode.my.view;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.repository.UserModel;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;

public class MyPresenterV2 extends BasePresenter<MyFragmentV2, UserModel> {
    public MyPresenterV2(MyFragmentV2 iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new UserModel();
    }


    public void getUserInfo(String uid) {
        iBaseModel.getUserInfo(uid).subscribe(new BaseSubscriber<BaseJsonBean<UserBean>>() {
            @Override
            protected void onSuccess(BaseJsonBean<UserBean> data) {
                UserBean loginUser = UserInfoManager.getUserInfo(context);

                UserBean userBean = data.getData();
                // Viewing another user's page leaves the stored login info alone. A null userBean
                // is still passed on to the fragment.
                if (loginUser != null && userBean != null && loginUser.getUid().equals(userBean.getUid()))
                    UserInfoManager.updateUserInfo(context, userBean);

                iBaseView.initUserInfo(userBean);
            }
        });
    }


}
