package com.fenrerix.spicycommunity.projcode.my.message.news;

import com.fenrerix.spicycommunity.projcode.message.like.LikeActivity;

/**
 * 点赞消息（会话列表头部条目打开）
 */
public class LikeReplyActivity extends LikeActivity {
}
