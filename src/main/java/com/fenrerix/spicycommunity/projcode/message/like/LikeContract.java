/*
 * Contract between the like-message list and its presenter: paged loading with a msgid cursor,
 * deleting one message, clearing all, and callbacks for delete and clear results.
 */
package com.fenrerix.spicycommunity.projcode.message.like;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.data.bean.LikeBean;

public interface LikeContract {

    interface View extends IBaseView {
        void deleteMessageSucess(LikeBean bean);

        void cleaMessageSucess();
    }

    interface Presenter {
        void requestData(int mCurrentPage, String mMaxId, boolean isLoadMore);

        /**
         * 清空消息
         */
        void clearAll();

        void deleteMessage(LikeBean likeBean);
    }

}
