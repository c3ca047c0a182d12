/*
 * Comment-reply screen: reuses ReplyActivity, but passes type "comment" to its fragment and marks
 * "comment" messages read once listeners are set.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrerix.spicycommunity.projcode.message.MessageContract;
import com.fenrerix.spicycommunity.projcode.message.MessagePresenter;
import com.fenrerix.spicycommunity.projcode.message.reply.ReplyActivity;

/**
 * 动态回复：回复我的动态的消息，comment 类（会话列表头部条目打开）
 */
public class TrendReplyActivity extends ReplyActivity {

    @Override
    protected Fragment getFragment() {
        // The new Bundle replaces whatever arguments the parent had given the fragment, so type is
        // the only argument it receives.
        Fragment fragment = super.getFragment();
        Bundle args = new Bundle();
        args.putString("type", "comment");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 打开即把动态回复标为已读，回到消息页时未读数清零
        new MessagePresenter((MessageContract.View) mFragmentContainer, this).setMessageRead("comment");
    }
}
