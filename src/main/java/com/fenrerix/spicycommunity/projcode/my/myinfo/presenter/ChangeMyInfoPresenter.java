/*
 * Sends profile edits to UserModel and reports results to ChangeMyInfoView. uploadHeader posts a
 * local image and calls resultHead with true only on errCode 0. changeMyInfo turns gender, the
 * location parts and bio into separate editProfile requests and runs them one after another. It
 * reports once: result when every reply has arrived, or error when the chain fails.
 */
package com.fenrerix.spicycommunity.projcode.my.myinfo.presenter;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.repository.UserModel;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.myinfo.view.ChangeMyInfoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * 编辑个人资料：头像走上传头像接口，资料走编辑资料接口（一次一列）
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
                // The failure and exception paths also call resultHead(false), so every outcome
                // ends in a resultHead call.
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
        // 接口一次改一列：性别按 0 保密 1 男 2 女 发，再发所在地和简介
        List<Observable<BaseJsonBean>> calls = new ArrayList<>();
        // Column "1" takes the gender index; for example, "女" sends "2", and a gender outside the
        // list sends "-1".
        calls.add(mUserModel.editProfile("1", String.valueOf(Arrays.asList("保密", "男", "女").indexOf(gender))));
        String[] location = {province, city, area};
        // Province, city and area go to columns "3", "4" and "5". A null part is skipped; for
        // example, a null city sends only columns 3 and 5.
        for (int i = 0; i < location.length; i++) {
            if (location[i] != null) {
                calls.add(mUserModel.editProfile(String.valueOf(3 + i), location[i]));
            }
        }
        calls.add(mUserModel.editProfile(bio));
        // concat subscribes to each request only after the previous one completes, and toList
        // waits for all of them, so onSuccess runs once with every reply in order. An error stops
        // the remaining requests.
        Observable.concat(Observable.from(calls)).toList().subscribe(new BaseSubscriber<List<BaseJsonBean>>() {
            @Override
            protected void onSuccess(List<BaseJsonBean> data) {
                boolean success = true;
                for (BaseJsonBean bean : data) {
                    // Any reply with a non-zero errCode makes the whole save report false.
                    success &= bean.getErrCode() == 0;
                }
                view.result(success);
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
