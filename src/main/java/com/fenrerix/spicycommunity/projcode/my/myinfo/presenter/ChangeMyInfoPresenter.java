package com.fenrerix.spicycommunity.projcode.my.myinfo.presenter;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.repository.UserModel;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.myinfo.view.ChangeMyInfoView;

/**
 * 编辑个人资料：头像走上传头像接口，资料走编辑资料接口（接口只收简介一项）
 */
public class ChangeMyInfoPresenter extends TBaseContract.BaseContractPresenter<ChangeMyInfoView, TBaseContract.BaseContractModel> {

    private final UserModel mUserModel = new UserModel();

    public ChangeMyInfoPresenter(ChangeMyInfoView view) {
        super(view);
    }

    @Override
    public void start() {
    }

    @Override
    public void dettach() {
    }

    /**
     * @param path 本地图片路径
     */
    public void uploadHeader(String path) {
        mUserModel.changeAvatar(path).subscribe(new BaseSubscriber<BaseJsonBean<Object>>() {
            @Override
            protected void onSuccess(BaseJsonBean<Object> data) {
                view.resultHead(data.getErrCode() == 0);
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
                view.resultHead(false);
            }

            @Override
            protected void onException(Throwable e) {
                super.onException(e);
                view.resultHead(false);
            }
        });
    }

    public void changeMyInfo(String gender, String province, String city, String area, String bio) {
        mUserModel.editProfile(bio).subscribe(new BaseSubscriber<BaseJsonBean>() {
            @Override
            protected void onSuccess(BaseJsonBean data) {
                view.result(data.getErrCode() == 0);
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
                view.error(message);
            }

            @Override
            protected void onException(Throwable e) {
                super.onException(e);
                view.error(String.valueOf(e.getMessage()));
            }
        });
    }
}
