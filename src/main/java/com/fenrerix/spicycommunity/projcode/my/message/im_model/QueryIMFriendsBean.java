package com.fenrerix.spicycommunity.projcode.my.message.im_model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * IM好友列表的返回
 */
public class QueryIMFriendsBean extends Bean {
}
