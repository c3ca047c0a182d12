/*
 * Message screen with two fragments stacked in one container: the conversation list, shown first,
 * and the friend list, hidden until the right title is tapped. initView logs the current user into
 * IM, checks IM registration and adds both fragments. onResume asks the presenter for the latest
 * notice summary each time the screen returns, and getAllFirstMsg passes it to the conversation
 * list. The other message callbacks of the view interface are left empty.
 */
package com.fenrerix.spicycommunity.projcode.my.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.my.message.friend.CP_FriendsFragment;
import com.fenrerix.spicycommunity.projcode.my.message.im_presenter.UserIMInfoPresenter;
import com.fenrerix.spicycommunity.projcode.my.message.news.CP_ConversationListFragment;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.AllFirstMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.PostMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.SystemMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.SystemMsgBean_;
import com.fenrerix.spicycommunity.projcode.my.message.news.presenter.SystemMsgPresenter;
import com.fenrerix.spicycommunity.projcode.my.message.news.view.SystemMsgView;

/**
 * 消息（“我的”页打开）：会话列表，头部四条是各类通知的未读数；右上角切换到好友列表
 */
public class MessageActivity extends TBaseActivity<SystemMsgPresenter> implements SystemMsgView {

    private CP_ConversationListFragment mConversationFragment;
    private CP_FriendsFragment mFriendsFragment;
    private boolean mShowFriends;

    @Override
    protected void initIntent(Bundle bundle) {
    }

    @Override
    protected BasePresenter setPresenter() {
        mPresenter = new SystemMsgPresenter(this);
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.message_title);
    }

    @Override
    protected String setRightTitle() {
        return getString(R.string.message_friends);
    }

    @Override
    protected void initView() {
        // 以当前用户登录 IM，没有 IM 账号时创建
        String uid = UserInfoManager.getUserInfo(this).getUid();
        // Login is skipped when IM already holds this uid as its current user.
        if (!uid.equals(EMClient.getInstance().getCurrentUser())) {
            EMClient.getInstance().login(uid);
        }
        new UserIMInfoPresenter().isRegUser(uid);
        mConversationFragment = new CP_ConversationListFragment();
        mFriendsFragment = new CP_FriendsFragment();
        // commitNow adds the fragments at once, so both exist before any tap or presenter reply
        // can reach them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.message_container, mConversationFragment)
                .add(R.id.message_container, mFriendsFragment)
                .hide(mFriendsFragment)
                .commitNow();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void rightTextClick(View v) {
        // Each tap flips the flag: from the start, the first tap shows friends and the second
        // shows conversations again.
        mShowFriends = !mShowFriends;
        Fragment show = mShowFriends ? mFriendsFragment : mConversationFragment;
        Fragment hide = mShowFriends ? mConversationFragment : mFriendsFragment;
        // 好友页第一次可见时加载
        mFriendsFragment.setUserVisibleHint(mShowFriends);
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commit();
        // The label names the other page; while friends are shown, it offers the message title to
        // go back.
        right_text1.setText(mShowFriends ? R.string.message_title : R.string.message_friends);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, not only at creation, so the unread counts stay
        // current.
        mPresenter.getAllFirstMsg();
    }

    @Override
    public void getAllFirstMsg(AllFirstMsgBean msgBean) {
        // Depends on initView having created the conversation fragment before the reply arrives.
        mConversationFragment.updateFirst(msgBean);
    }

    @Override
    public void setAllMsg(boolean b) {
    }

    @Override
    public void getMsg(SystemMsgBean msgBean) {
    }

    @Override
    public void getSystemMsg(SystemMsgBean_ systemMsgBean) {
    }

    @Override
    public void getPostMsg(PostMsgBean postMsgBean) {
    }

    @Override
    public String getPageChineseName() {
        return "消息";
    }
}
