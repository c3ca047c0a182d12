package com.fenrerix.spicycommunity.projcode.my.message.news;

import com.fenrerix.spicycommunity.projcode.message.reply.ReplyActivity;

/**
 * 帖子回复：回复我的帖子的消息（会话列表头部条目打开）
 */
public class PostReplyActivity extends ReplyActivity {
}
