package com.fenrerix.spicycommunity.projcode.my.message.friend.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 搜索、添加好友的返回
 */
public class SearchBean extends Bean {
}
