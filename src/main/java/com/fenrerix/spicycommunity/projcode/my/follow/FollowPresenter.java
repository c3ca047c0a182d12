/*
 * Fetches a follow or fan user list for the follow screen and routes the result into a load-more
 * append, a refresh or the empty state. The type and uid are read from the activity at call time.
 * The request runs through UserModel's observable, and a BaseSubscriber maps completion, server
 * failure and exceptions onto the activity's progress and error callbacks.
 */
package com.fenrerix.spicycommunity.projcode.my.follow;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.repository.UserModel;

import java.util.ArrayList;
import java.util.List;

public class FollowPresenter extends BasePresenter<FollowedActivity, UserModel>
        implements FollowContract.Presenter {

    /**
     * Requests go through this model rather than the inherited iBaseModel.
     */
    private UserModel mUserModel;

    public FollowPresenter(FollowedActivity iBaseView, Context context) {
        super(iBaseView, context);
        this.mUserModel = new UserModel();
    }

    @Override
    public void getUserList(int amount, String from, final boolean isLoadMore) {
        // The type and uid are read from the view on every call, so they must be available before
        // the first load.
        mUserModel.getFollowedAndFansList(iBaseView.getType(), iBaseView.getUid(), from)
                .subscribe(new BaseSubscriber<BaseJsonBean<List<UserBean>>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        iBaseView.hideProgress();
                    }

                    @Override
                    protected void onSuccess(BaseJsonBean<List<UserBean>> userBean) {
                        // Users are copied into a List<Bean> because the view's load and refresh
                        // methods take that type; a null or empty payload leaves the list empty.
                        List<Bean> datas = new ArrayList<>();
                        if (userBean.getData() != null && !userBean.getData().isEmpty())
                            datas.addAll(userBean.getData());
                        // On load-more the list is appended even when empty, while a refresh with
                        // no users switches to the empty state instead.
                        if (isLoadMore) {
                            iBaseView.loadDatas(datas);
                        } else {
                            if (!datas.isEmpty()) iBaseView.refreshDatas(datas);
                            else
                                iBaseView.showNoData();
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        iBaseView.showLoadFailMsg();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        super.onException(e);
                        iBaseView.showLoadFailMsg();
                    }
                });
    }
}
