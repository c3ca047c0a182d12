/*
 * One-to-one chat with the IM user named in the launch bundle, whose name is also the title.
 * initView logs the current user in if needed, binds the message list to an ArrayAdapter over
 * mMessages and loads the history. The send button sends the typed text and reloads. loadMessages
 * rebuilds the whole list each time rather than appending.
 */
package com.fenrerix.spicycommunity.projcode.my.message.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 私聊：对方 IM 名在 "string_data" 中（好友列表、会话列表都这样带入），IM 名即用户 uid
 */
public class TChatActivity extends TBaseActivity<TBaseContract.BaseContractPresenter> {

    private String mToChatUsername;
    private ListView mMessageList;
    private EditText mInput;
    /**
     * Shared with mAdapter, so it is cleared and refilled in place, and the adapter is then
     * notified.
     */
    private final List<String> mMessages = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void initIntent(Bundle bundle) {
        // Without a bundle the partner name is null, which no conversation matches, so the list
        // stays empty.
        mToChatUsername = bundle == null ? null : bundle.getString("string_data");
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_tchat;
    }

    @Override
    protected String setCenterTitle() {
        return mToChatUsername;
    }

    @Override
    protected void initView() {
        // 以当前用户登录 IM
        String uid = UserInfoManager.getUserInfo(this).getUid();
        if (!uid.equals(EMClient.getInstance().getCurrentUser())) {
            EMClient.getInstance().login(uid);
        }
        mMessageList = (ListView) findViewById(R.id.chat_message_list);
        mInput = (EditText) findViewById(R.id.chat_input);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mMessages);
        mMessageList.setAdapter(mAdapter);
        loadMessages();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mInput.getText().toString();
                // 不发送空消息
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.showToast(R.string.chat_empty_message);
                    return;
                }
                EMClient.getInstance().sendTextMessage(mToChatUsername, content);
                // Cleared before reloading so the next message starts from an empty box.
                mInput.setText("");
                loadMessages();
            }
        });
    }

    private void loadMessages() {
        mMessages.clear();
        for (EMConversation conversation : EMClient.getInstance().getAllConversations()) {
            if (conversation.getUserName().equals(mToChatUsername)) {
                // Opening the chat counts as reading it: every message in the matched conversation
                // is marked read as it is loaded.
                conversation.markAllMessagesAsRead();
                mMessages.addAll(conversation.getAllMessages());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getPageChineseName() {
        return "聊天";
    }
}
