/*
 * Implements IMessageModel by starting each request from BaseApplication.getCommonParams(), adding
 * an "action" and its own keys, and calling MessageApi with the fixed id and the "message"
 * controller. Every method subscribes on Schedulers.io() and observes on the Android main thread.
 * The four list methods share one paging rule: offset is added only when non-empty, and limit is
 * always "20". Deleting and clearing share the deleteMessage endpoint, and the system and wallet
 * lists share getSystemMessage, so each pair differs only by its parameters.
 */
package com.fenrerix.spicycommunity.data.repository;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.data.bean.CommentBean;
import com.fenrerix.spicycommunity.data.bean.LikeBean;
import com.fenrerix.spicycommunity.data.bean.UnreadMessageBean;
import com.fenrerix.spicycommunity.data.irepository.IMessageModel;
import com.fenrerix.spicycommunity.data.source.MessageApi;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe : 消息模块
 */

public class MessageModel extends IBaseModel implements IMessageModel {

    /**
     * Created once in the constructor from the default Retrofit and used by every method.
     */
    private MessageApi mMessageApi;

    public MessageModel() {
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        mMessageApi = retrofit.create(MessageApi.class);
    }

    /**
     * 获取系统消息
     */
    @Override
    public Observable<BaseJsonBean<List>> getSystemMessage(String offset) {
        // Example: an offset of null or "" gives action "system" and limit "20" with no offset
        // key, while an offset of "40" also adds offset "40".
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("action", "system");
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }
        // String.valueOf(20) gives the string "20", the limit that each list call sends.
        params.put("limit", String.valueOf(20));
        return mMessageApi.getSystemMessage("qianfan:index", "message", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取点赞
     */
    @Override
    public Observable<BaseJsonBean<List<LikeBean>>> getDigMessage(String offset) {
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("action", "like");
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }
        params.put("limit", String.valueOf(20));
        return mMessageApi.getDigMessage("qianfan:index", "message", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取评论
     *
     * @param type 消息类型：reply 帖子回复，comment 动态回复
     */
    @Override
    public Observable<BaseJsonBean<List<CommentBean>>> getCommentMessage(String type, String offset) {
        Map<String, String> params = BaseApplication.getCommonParams();
        // type goes straight in as the action, so the caller's reply or comment value picks the
        // list; the value is not checked.
        params.put("action", type);
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }
        params.put("limit", String.valueOf(20));
        return mMessageApi.getCommentMessage("qianfan:index", "message", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取交易
     */
    @Override
    public Observable<BaseJsonBean<List>> getWalletMessage(String offset) {
        Map<String, String> params = BaseApplication.getCommonParams();
        params.put("action", "wallet");
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }
        params.put("limit", String.valueOf(20));
        // Uses MessageApi.getSystemMessage with action "wallet", so the result keeps the untyped
        // List payload.
        return mMessageApi.getSystemMessage("qianfan:index", "message", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除消息
     *
     * @param msgid 消息的id
     */
    @Override
    public Observable<BaseJsonBean> deleteMessage(String type,String msgid) {
        Map<String, String> params = BaseApplication.getCommonParams();
        // Sends both type and msgid; neither is checked for empty.
        params.put("action", "delmsg");
        params.put("type", type);
        params.put("msgid", msgid);
        return mMessageApi.deleteMessage("qianfan:index", "message", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 清除消息
     */
    @Override
    public Observable<BaseJsonBean> clearMessage(String type) {
        Map<String, String> params = BaseApplication.getCommonParams();
        // Same endpoint as deleteMessage, but with action "clearmsg" and no msgid.
        params.put("action", "clearmsg");
        params.put("type", type);
        return mMessageApi.deleteMessage("qianfan:index", "message", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取未读消息
     */
    @Override
    public Observable<BaseJsonBean<UnreadMessageBean>> getUnreadMessage() {
        Map<String, String> params = BaseApplication.getCommonParams();
        // Sends action "ajaxpoll" with no keys beyond the common ones.
        params.put("action", "ajaxpoll");
        return mMessageApi.getUnreadMessage("qianfan:index", "message", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置消息已读
     */
    @Override
    public Observable<BaseJsonBean<UnreadMessageBean>> setMessageRead(String type) {
        Map<String, String> params = BaseApplication.getCommonParams();
        // Uses action "setready", and the response is typed as UnreadMessageBean, like the one
        // from getUnreadMessage.
        params.put("action", "setready");
        params.put("type", type);
        return mMessageApi.setMessageRead("qianfan:index", "message", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
