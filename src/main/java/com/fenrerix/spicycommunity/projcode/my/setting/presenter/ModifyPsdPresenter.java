/*
 * Changes the signed-in user's password through UserModel and reports to ModifyPsdView. updatePsd
 * passes values[0] and values[1] in that order with the user name. Success hands view.result a
 * new, empty Bean. A nonzero errCode only toasts, while failures and exceptions go to view.error.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.presenter;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.repository.UserModel;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.setting.mode.ModifyPsdModel;
import com.fenrerix.spicycommunity.projcode.my.setting.view.ModifyPsdView;
import com.fenrerix.spicycommunity.utils.ToastUtils;

public class ModifyPsdPresenter extends TBaseContract.BaseContractPresenter<ModifyPsdView, ModifyPsdModel>
{
    private UserModel mUserModel;

    public ModifyPsdPresenter(ModifyPsdView view) {
        super(view);
        model=new ModifyPsdModel("/plugin.php");
        mUserModel=new UserModel();
    }

    @Override
    public void dettach() {

    }

    @Override
    public void start() {

    }

    /**
     * values needs at least two entries; a shorter array throws when it is indexed, after
     * view.start has already run.
     */
    public void updatePsd(String[] values){
        view.start();
        mUserModel.changePassword(values[0],values[1],user.getUserName())
                .subscribe(new BaseSubscriber<BaseJsonBean>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                view.end();
            }

            @Override
            protected void onSuccess(BaseJsonBean data) {
                if(data.getErrCode()==0){
                    // The view gets a fresh empty Bean as the success signal, not the server's
                    // data.
                    view.result(new Bean());
                }else {
                    ToastUtils.showToast(data.getErrMessage());
                }
            }

            @Override
            protected void onException(Throwable throwable) {
                super.onException(throwable);
                // Exceptions pass throwable.toString(), which includes the class name, while
                // failures pass only the message.
                view.error(throwable.toString());
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
                view.error(message);
            }
        });
    }

}
