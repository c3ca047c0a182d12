/*
 * Loads, deletes and clears messages of one type through a MessageModel and reports each outcome
 * to the reply view. The type fixed at construction goes with every request. requestData uses only
 * the lasttid cursor and ignores its page argument. isLoadMore decides whether results append or
 * replace, and whether errors are shown. Delete and clear change the view only when the server
 * answers errCode 0; any other code shows the server's message as a toast.
 */
package com.fenrerix.spicycommunity.projcode.message.reply;

import android.content.Context;
import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.CommentBean;
import com.fenrerix.spicycommunity.data.repository.MessageModel;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReplyPresenter extends BasePresenter<ReplyContract.View,MessageModel> implements ReplyContract.Presenter {

    /**
     * 消息类型：reply 帖子回复，comment 动态回复
     */
    private final String type;

    public ReplyPresenter(ReplyContract.View iBaseView, Context mContext, String type) {
        super(iBaseView, mContext);
        // The model is created here, and every request below goes through it.
        iBaseModel=new MessageModel();
        this.type = type;
    }

    @Override
    public void requestData(int page,String lasttid,final boolean isLoadMore){
        iBaseModel.getCommentMessage(type, lasttid).subscribe(new BaseSubscriber<BaseJsonBean<List<CommentBean>>>(){

            @Override
            public void onCompleted() {
                super.onCompleted();
            }


            @Override
            protected void onSuccess(BaseJsonBean<List<CommentBean>> data) {
                // Both loading indicators are stopped first, as they are in the failure and
                // exception paths too, so the swipe layout stops spinning whatever the outcome.
                iBaseView.showCompleteAllData();
                iBaseView.showLoadAllData();
                if (data.getErrCode() == 0) {
                    List<Bean> dataList = new ArrayList<Bean>();
                    // A null data field is treated as an empty page.
                    if (data.getData() != null) {
                        dataList.addAll(data.getData());
                    }
                    // A load-more result is appended even when empty; only an empty first page
                    // shows the no-data view, so refresh with [] calls showNoData while load-more
                    // with [] calls loadDatas([]).
                    if (isLoadMore) {
                        iBaseView.loadDatas(dataList);
                    } else {
                        if (dataList.isEmpty()) {
                            iBaseView.showNoData();
                        } else {
                            iBaseView.refreshDatas(dataList);
                        }
                    }
                } else {
                    // Errors are reported only for a first-page load; a failed load-more just
                    // stops the indicators.
                    if(!isLoadMore) {
                        iBaseView.showLoadFailMsg(data.getErrMessage());
                    }
                }
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
                iBaseView.showCompleteAllData();
                iBaseView.showLoadAllData();
                if(!isLoadMore) {
                    iBaseView.showLoadFailMsg();
                }

            }

            @Override
            protected void onException(Throwable throwable) {
                iBaseView.showCompleteAllData();
                iBaseView.showLoadAllData();
                if(!isLoadMore) {
                    iBaseView.showLoadFailMsg();
                }
            }
        });

    }

    @Override
    public void clearAll() {
        // type selects this message type; single deletes use the same key.
        iBaseModel.clearMessage(type).subscribe(new BaseSubscriber<BaseJsonBean>(){
            @Override
            protected void onSuccess(BaseJsonBean data) {
                if(data.getErrCode()==0){
                    // Success is reported as an empty refresh through refreshDatas, not through
                    // cleaMessageSucess.
                    iBaseView.refreshDatas(new ArrayList<Bean>());
                }else {
                    ToastUtils.showToast(data.getErrMessage());
                }
            }
        });

    }

    @Override
    public void deleteMessage(final CommentBean commentBean){
        // The msgid, together with this presenter's type, identifies the message on the server.
        iBaseModel.deleteMessage(type,commentBean.getMsgid()).subscribe(new BaseSubscriber<BaseJsonBean>(){
            @Override
            protected void onSuccess(BaseJsonBean data) {
                if(data.getErrCode()==0){
                    iBaseView.deleteMessageSucess(commentBean);
                    // An empty server message falls back to a fixed success text.
                    ToastUtils.showToast(TextUtils.isEmpty(data.getErrMessage())?"删除成功":data.getErrMessage());
                }else {
                    ToastUtils.showToast(data.getErrMessage());
                }
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
            }

            @Override
            protected void onException(Throwable throwable) {
                super.onException(throwable);
            }
        });

    }
}
