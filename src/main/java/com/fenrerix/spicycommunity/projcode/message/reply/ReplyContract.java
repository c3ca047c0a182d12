/*
 * Pairs the reply list's view callbacks with the presenter's requests to load a page, delete one
 * message or clear all of them.
 */
package com.fenrerix.spicycommunity.projcode.message.reply;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.data.bean.CommentBean;

public interface ReplyContract {

    interface View extends IBaseView {

        void deleteMessageSucess(CommentBean bean);

        void cleaMessageSucess();
    }

    interface Presenter {
        /**
         * lasttidString is a cursor taken from the last loaded item; isLoadMore decides whether
         * results append or replace.
         */
        void requestData(int page, String lasttidString, boolean isLoadMore);

        void clearAll();

        void deleteMessage(CommentBean commentBean);


    }

}
