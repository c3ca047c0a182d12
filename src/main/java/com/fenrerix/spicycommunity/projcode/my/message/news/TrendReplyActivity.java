package com.fenrerix.spicycommunity.projcode.my.message.news;

import com.fenrerix.spicycommunity.projcode.message.reply.ReplyActivity;

/**
 * 动态回复：和帖子回复同为 reply 类消息（会话列表头部条目打开）
 */
public class TrendReplyActivity extends ReplyActivity {
}
