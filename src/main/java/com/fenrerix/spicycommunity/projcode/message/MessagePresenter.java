/*
 * Marks a message type as read through MessageModel and hands the unread counts the server returns
 * to the view. The model is created in the constructor, so setMessageRead can be called right
 * after construction.
 */
package com.fenrerix.spicycommunity.projcode.message;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.UnreadMessageBean;
import com.fenrerix.spicycommunity.data.repository.MessageModel;

/**
 * 消息P
 */

public class MessagePresenter extends BasePresenter<MessageContract.View, MessageModel> implements MessageContract.Presenter {

    public MessagePresenter(MessageContract.View baseView, Context context) {
        super(baseView, context);
        iBaseModel = new MessageModel();
    }

    @Override
    public void setMessageRead(String messageType) {
        iBaseModel.setMessageRead(messageType).subscribe(new BaseSubscriber<BaseJsonBean<UnreadMessageBean>>() {
            @Override
            protected void onSuccess(BaseJsonBean<UnreadMessageBean> data) {
                // Only a zero error code with a non-null body updates the view; any other reply
                // leaves the shown counts as they were.
                if (data.getErrCode() == 0 && data.getData() != null) {
                    iBaseView.showUnreadCount(data.getData());
                }
            }
        });

    }
}
