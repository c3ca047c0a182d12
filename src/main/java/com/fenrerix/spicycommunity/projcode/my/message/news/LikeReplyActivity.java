/*
 * Like-message screen that reuses LikeActivity unchanged. Once listeners are set up, it only adds
 * a request that marks "like" messages read, through a MessagePresenter bound to the page's
 * fragment container.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news;

import com.fenrerix.spicycommunity.projcode.message.MessageContract;
import com.fenrerix.spicycommunity.projcode.message.MessagePresenter;
import com.fenrerix.spicycommunity.projcode.message.like.LikeActivity;

/**
 * 点赞消息（会话列表头部条目打开）
 */
public class LikeReplyActivity extends LikeActivity {

    @Override
    protected void initListener() {
        super.initListener();
        // 打开即把点赞消息标为已读，回到消息页时未读数清零
        new MessagePresenter((MessageContract.View) mFragmentContainer, this).setMessageRead("like");
    }
}
