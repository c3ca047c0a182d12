// Stand-in for the Easemob IM SDK's EMClient (not served by the registry): a small IM inside this
// process. A user logs in by name, and a text sent to another user lands in both users'
// conversations for the rest of the run. There is no IM server.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    /** user -> (peer -> conversation) */
    private final Map<String, Map<String, EMConversation>> mConversations = new HashMap<>();
    private String mCurrentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** The logged-in user, or null. */
    public synchronized String getCurrentUser() {
        return mCurrentUser;
    }

    public synchronized void login(String username) {
        mCurrentUser = username;
    }

    public synchronized void logout() {
        mCurrentUser = null;
    }

    public synchronized boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    /** Sends text from the logged-in user to another user. */
    public synchronized void sendTextMessage(String to, String text) {
        if (mCurrentUser == null) {
            throw new IllegalStateException("not logged in");
        }
        conversation(mCurrentUser, to).add(text, false);
        conversation(to, mCurrentUser).add(text, true);
    }

    private EMConversation conversation(String owner, String peer) {
        Map<String, EMConversation> byPeer = mConversations.get(owner);
        if (byPeer == null) {
            byPeer = new HashMap<>();
            mConversations.put(owner, byPeer);
        }
        EMConversation conversation = byPeer.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer);
            byPeer.put(peer, conversation);
        }
        return conversation;
    }

    /** The logged-in user's conversations, latest first. */
    public synchronized List<EMConversation> getAllConversations() {
        List<EMConversation> list = new ArrayList<>();
        if (mCurrentUser != null && mConversations.containsKey(mCurrentUser)) {
            list.addAll(mConversations.get(mCurrentUser).values());
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMsgTime(), a.getLastMsgTime());
            }
        });
        return list;
    }
}
