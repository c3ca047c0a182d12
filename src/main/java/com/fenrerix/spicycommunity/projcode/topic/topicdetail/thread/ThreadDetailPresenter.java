/*
 * Turns thread screen actions into model requests and maps their results to view callbacks or
 * toasts. Replies go through PublishModel, the base model; collecting goes through ThreadModel and
 * reporting through PublicModel, all created in the constructor. Only sendComment chooses threads:
 * its request runs on io and results arrive on the main thread. The other two methods subscribe
 * without schedulers, so they run wherever the returned Observable delivers.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread;

import android.content.Context;
import android.text.TextUtils;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.SendCommentBean;
import com.fenrerix.spicycommunity.data.repository.PublicModel;
import com.fenrerix.spicycommunity.data.repository.PublishModel;
import com.fenrerix.spicycommunity.data.repository.ThreadModel;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 话题详情 控制者。
 */

public class ThreadDetailPresenter extends BasePresenter<ThreadContact.View, PublishModel> implements ThreadContact.Presenter {
    private PublicModel mPublicModel;
    private ThreadModel mThreadModel;

    public ThreadDetailPresenter(ThreadContact.View iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new PublishModel();
        mThreadModel = new ThreadModel();
        mPublicModel = new PublicModel();
    }

    @Override
    public void sendComment(SendCommentBean sendCommentBean) {
        iBaseModel.replyThread(sendCommentBean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJsonBean<Object>>() {
                    @Override
                    protected void onSuccess(BaseJsonBean<Object> objectBaseJsonBean) {
                        // Success means errCode 0; the server message is passed along in both
                        // cases so the view can show it.
                        iBaseView.sendCommentResult(objectBaseJsonBean.getErrCode() == 0, objectBaseJsonBean.getErrMessage());
                    }
                });
    }

    @Override
    public void changeCollectSate(String tid, final boolean curIsCollect) {
        Observable<BaseJsonBean> mObservable;
        if (curIsCollect) {
            mObservable = mThreadModel.unCollectThread(tid);
        } else {
            mObservable = mThreadModel.collectThread(tid);
        }

        mObservable.subscribe(new BaseSubscriber<BaseJsonBean>() {
            @Override
            protected void onSuccess(BaseJsonBean baseJsonBean) {
                if (baseJsonBean.getErrCode() == 0) {
                    // The view gets the flipped state only when the server accepts. For example,
                    // curIsCollect true with errCode 0 gives refreshCollectState(false); a
                    // non-zero errCode only shows a toast.
                    iBaseView.refreshCollectState(!curIsCollect);
                } else {
                    ToastUtils.showToast(baseJsonBean.getErrMessage());
                }
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
                // On failure or exception, after the base handling, the view is given the
                // unchanged state again.
                iBaseView.refreshCollectState(curIsCollect);
            }

            @Override
            protected void onException(Throwable e) {
                super.onException(e);
                iBaseView.refreshCollectState(curIsCollect);
            }
        });
    }

    @Override
    public void denounce(String tid) {
        // Sends the report with type thread, the tid in both id slots and an empty last argument.
        mPublicModel.denounce("thread", tid, tid,"")
                .subscribe(new BaseSubscriber<BaseJsonBean>() {
                    @Override
                    protected void onSuccess(BaseJsonBean baseJsonBean) {
                        if (baseJsonBean.getErrCode() == 0) {
                            // With errCode 0, an empty server message falls back to the
                            // trend_teport string.
                            ToastUtils.showToast(TextUtils.isEmpty(baseJsonBean.getErrMessage()) ?
                                    context.getString(R.string.trend_teport) : baseJsonBean.getErrMessage());
                        } else {
                            ToastUtils.showToast(baseJsonBean.getErrMessage());
                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
                        super.onException(e);
                        // Exceptions and failures both end in the same denounce_failure toast,
                        // after the base handling runs.
                        ToastUtils.showToast(context.getString(R.string.denounce_failure));
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        ToastUtils.showToast(context.getString(R.string.denounce_failure));
                    }
                });
    }
}
