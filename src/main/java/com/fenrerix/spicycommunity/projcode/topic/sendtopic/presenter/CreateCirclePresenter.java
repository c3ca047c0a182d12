/*
 * Creates a circle. createCicle first puts the view into its creating state, then reads the circle
 * name from the view and the stored user from UserInfoManager, and passes both to
 * CreateCircleModel. The callback ends in showCreateSuccess. On a server error or a transport
 * failure it ends in showCreateFailure with the message.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.CreateCircleModel;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.ICreateCircleView;

import retrofit2.Call;

public class CreateCirclePresenter extends BasePresenter<ICreateCircleView, CreateCircleModel>{

    public CreateCirclePresenter(ICreateCircleView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new CreateCircleModel();
    }


    public void createCicle(){
        iBaseView.showCreatingCircle();
        // The name is read from the view as it is, and nothing here checks it for empty text
        // before the request goes out.
        String cicleName = iBaseView.getCircleName();
        UserBean userBean = UserInfoManager.getUserInfo(context);
        iBaseModel.createCircle(cicleName, userBean, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call<String> call, String bean) {
                iBaseView.showCreateSuccess();
            }

            @Override
            public void dealError(Call<String> call, String message) {
                iBaseView.showCreateFailure(message);
            }

            @Override
            public void dealFailure(Call<String> call, String message) {
                iBaseView.showCreateFailure(message);
            }
        });
    }
}
