/*
 * Callback contract a presenter uses to give a friend screen its friend list and to report whether
 * deleting a friend succeeded.
 */
package com.fenrerix.spicycommunity.projcode.my.message.friend.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.message.friend.mode.FriendBean;

public interface  FriendView extends TBaseContract.BaseContractView {
    void updateFriends(FriendBean bean);
    void deleteFriend(boolean isSuccess);
}
