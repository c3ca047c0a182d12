/*
 * Submits a comment through PublishRepository and reports the outcome to the view. The constructor
 * builds the PublishModel and wraps it in the repository, so sendComment works right after
 * construction. The request runs on the io scheduler. Its result is delivered on the main thread,
 * where the view is told of success or failure.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.comment;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.SendCommentBean;
import com.fenrerix.spicycommunity.data.repository.PublishModel;
import com.fenrerix.spicycommunity.data.repository.PublishRepository;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentPresenter extends BasePresenter<CommentContract.View, PublishModel> implements CommentContract.Presenter {
    private PublishRepository mRepository;

    public CommentPresenter(CommentContract.View iBaseView, Context context) {
        super(iBaseView, context);
        // iBaseModel must be assigned before the repository is built, because the repository is
        // constructed from this model.
        iBaseModel = new PublishModel();
        mRepository = new PublishRepository(iBaseModel);
    }

    @Override
    public void sendComment(SendCommentBean sendCommentBean) {
        // Shows progress before the request is subscribed, so the view is busy for the whole round
        // trip.
        iBaseView.showProgress();
        mRepository.publishComment(sendCommentBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object responseData) {
                        // Responses that are not a BaseJsonBean are ignored, and the view then
                        // gets no result call. errCode 0 counts as success: errCode 0 gives
                        // sendCommentResult(true, errMessage), and errCode 5 gives
                        // sendCommentResult(false, errMessage).
                        if (responseData instanceof BaseJsonBean) {
                            BaseJsonBean baseJsonBean = (BaseJsonBean) responseData;
                            iBaseView.sendCommentResult(baseJsonBean.getErrCode()==0,baseJsonBean.getErrMessage());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // Keeps the base subscriber's failure handling, then reports the failure
                        // and its message to the view.
                        super.onFailure(msg, code);
                        iBaseView.sendCommentResult(false, msg);
                    }
                });
    }
}
