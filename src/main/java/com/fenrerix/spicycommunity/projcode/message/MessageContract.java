/*
 * Contract for the message screen: the view receives unread counts, and the presenter marks one
 * message type as read.
 */
package com.fenrerix.spicycommunity.projcode.message;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.data.bean.UnreadMessageBean;

public interface MessageContract {

    interface View extends IBaseView {
        void showUnreadCount(UnreadMessageBean unreadMessageBean);
    }

    interface Presenter {
        void setMessageRead(String messageType);

    }
}
