/*
 * Loads, deletes and clears like messages through MessageModel and reports each result to
 * LikeContract.View. requestData fetches one batch by msgid cursor and, by the isLoadMore flag,
 * appends, replaces or shows the empty state. clearAll and deleteMessage send the type "like" to
 * the model and update the view only on a zero error code. The presenter keeps no state of its own
 * beyond the model.
 */
package com.fenrerix.spicycommunity.projcode.message.like;

import android.content.Context;
import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.LikeBean;
import com.fenrerix.spicycommunity.data.repository.MessageModel;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LikePresenter extends BasePresenter<LikeContract.View, MessageModel> implements LikeContract.Presenter {
    public LikePresenter(LikeContract.View baseView, Context context) {
        super(baseView, context);
        iBaseModel = new MessageModel();
    }

    @Override
    public void requestData(int mCurrentPage, String mMaxId, final boolean isLoadMore) {
        iBaseModel.getDigMessage(mMaxId).subscribe(new BaseSubscriber<BaseJsonBean<List<LikeBean>>>() {
            @Override
            protected void onSuccess(BaseJsonBean<List<LikeBean>> data) {
                // Both refresh and load-more indicators are stopped first, whatever the reply, so
                // neither spinner stays on.
                iBaseView.showCompleteAllData();
                iBaseView.showLoadAllData();
                if (data.getErrCode() == 0) {
                    List<Bean> dataList = new ArrayList<>();
                    // A null body is treated as an empty batch.
                    if (data.getData() != null) {
                        dataList.addAll(data.getData());
                    }
                    // Load more appends even an empty batch; only a refresh with no items switches
                    // to the empty layout, and a non-empty refresh replaces the list.
                    if (isLoadMore) {
                        iBaseView.loadDatas(dataList);
                    } else if (dataList.isEmpty()) {
                        iBaseView.showNoData();
                    } else {
                        iBaseView.refreshDatas(dataList);
                    }
                } else {
                    // A failed load-more is dropped quietly so the rows already shown stay; only a
                    // refresh shows the server's error text.
                    if (!isLoadMore) {
                        iBaseView.showLoadFailMsg(data.getErrMessage());
                    }
                }
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
                iBaseView.showCompleteAllData();
                iBaseView.showLoadAllData();
                if (!isLoadMore) {
                    iBaseView.showLoadFailMsg();
                }
            }

            @Override
            protected void onException(Throwable throwable) {
                iBaseView.showCompleteAllData();
                iBaseView.showLoadAllData();
                if (!isLoadMore) {
                    iBaseView.showLoadFailMsg();
                }
            }
        });
    }

    @Override
    public void clearAll() {
        iBaseModel.clearMessage("like").subscribe(new BaseSubscriber<BaseJsonBean>() {
            @Override
            protected void onSuccess(BaseJsonBean data) {

                if (data.getErrCode() == 0) {
                    // Clearing replaces the list with an empty one and then shows the empty
                    // layout.
                    iBaseView.refreshDatas(new ArrayList<Bean>());
                    iBaseView.showNoData();
                } else {
                    ToastUtils.showToast(data.getErrMessage());
                }
            }
        });
    }

    @Override
    public void deleteMessage(final LikeBean likeBean) {
        iBaseModel.deleteMessage("like", likeBean.getMsgid()).subscribe(new BaseSubscriber<BaseJsonBean>() {
            @Override
            protected void onSuccess(BaseJsonBean data) {
                if (data.getErrCode() == 0) {
                    iBaseView.deleteMessageSucess(likeBean);
                    // The server's message is shown when present, otherwise a fixed success text.
                    ToastUtils.showToast(TextUtils.isEmpty(data.getErrMessage()) ? "删除成功" : data.getErrMessage());
                } else
                    ToastUtils.showToast(data.getErrMessage());
            }
        });
    }
}
