// Stand-in for the Easemob SDK's EMConversation (not served by the registry): one user's chat with
// one peer in the in-process IM of EMClient.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String mUserName;
    private final List<String> mMessages = new ArrayList<>();
    private long mLastMsgTime;
    private int mUnread;

    EMConversation(String userName) {
        mUserName = userName;
    }

    void add(String text, boolean incoming) {
        mMessages.add(text);
        mLastMsgTime = System.currentTimeMillis();
        if (incoming) {
            mUnread++;
        }
    }

    /** The peer. */
    public String getUserName() {
        return mUserName;
    }

    /** The in-process IM has one-to-one chats only. */
    public boolean isGroup() {
        return false;
    }

    public EMConversationType getType() {
        return EMConversationType.Chat;
    }

    /** The texts of the chat, oldest first. */
    public List<String> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    public String getLastMessageText() {
        return mMessages.isEmpty() ? "" : mMessages.get(mMessages.size() - 1);
    }

    public long getLastMsgTime() {
        return mLastMsgTime;
    }

    public int getUnreadMsgCount() {
        return mUnread;
    }

    public void markAllMessagesAsRead() {
        mUnread = 0;
    }
}
