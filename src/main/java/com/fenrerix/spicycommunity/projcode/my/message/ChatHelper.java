/*
 * Process-wide store for the friend list: saveUserInfo keeps a copy in memory and, once init has
 * supplied a context, writes it to shared preferences. getUserInfo prefers the memory copy and
 * falls back to the saved one, and always returns a fresh list.
 */
package com.fenrerix.spicycommunity.projcode.my.message;

import android.content.Context;

import com.fenrerix.spicycommunity.projcode.my.message.domain.User;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天帮助类：保存好友列表，请求失败时用保存的好友显示
 */
public class ChatHelper {

    private static final String FILE_NAME = "chat_friends";
    private static final String KEY_FRIENDS = "friends";

    private static ChatHelper sInstance;

    private Context mContext;
    private List<User> mFriends;

    private ChatHelper() {
    }

    public static synchronized ChatHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ChatHelper();
        }
        return sInstance;
    }

    /**
     * Keeps the application context rather than the caller's; without this call nothing is saved
     * or read back.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 保存好友列表（内存与本地各一份）
     */
    public void saveUserInfo(List<User> friends) {
        // friends must not be null, because copying it throws NullPointerException.
        mFriends = new ArrayList<>(friends);
        if (mContext != null) {
            SharePreferUtil.saveObjectData(mContext, new ArrayList<>(friends), KEY_FRIENDS, FILE_NAME);
        }
    }

    /**
     * @return 保存的好友，没有时为空列表
     */
    @SuppressWarnings("unchecked")
    public List<User> getUserInfo() {
        if (mFriends != null) {
            return new ArrayList<>(mFriends);
        }
        List<User> saved = mContext == null ? null
                : (List<User>) SharePreferUtil.getObjectData(mContext, KEY_FRIENDS, FILE_NAME);
        return saved == null ? new ArrayList<User>() : new ArrayList<>(saved);
    }

    /**
     * 把本地保存的好友设为当前的好友列表
     */
    public void setUserInfo() {
        // Reaches saved data only when memory is empty; if friends are already held, this just
        // replaces them with a copy of themselves.
        mFriends = getUserInfo();
    }
}
