/*
 * Pairs the comment presenter with its view. The presenter's sendComment starts a submission, and
 * the view later receives the outcome through sendCommentResult.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.comment;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.data.bean.SendCommentBean;

public interface CommentContract {

    interface Presenter {
        /**
         * 发表评论
         *
         * @param sendCommentBean
         */
        void sendComment(SendCommentBean sendCommentBean);
    }

    /**
     * isSuccess tells whether the submission succeeded, and msg carries the server's or the
     * failure's message.
     */
    interface View extends IBaseView {
        /**
         * 发表评论
         *
         * @param isSuccess
         * @param msg
         */
        void sendCommentResult(boolean isSuccess, String msg);
    }
}
