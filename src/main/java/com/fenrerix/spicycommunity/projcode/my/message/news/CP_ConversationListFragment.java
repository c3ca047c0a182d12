/*
 * Shows the chat library's conversation list with four header rows above the conversations, and
 * routes taps either to the chat screen or to one of four message screens. Header contents live in
 * headBeanList, which initView seeds with four null slots. setSys, setPostMsg, setFriendMsg and
 * updateFirst each write a slot and then call updateItem, which pushes the whole list to the view
 * and redraws that row if it is on screen. initView must run before setUpView, which hands the
 * list to the view, and before any setter, since each setter uses set(index) on an existing slot.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.NewsHeadBean;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.util.NetUtils;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.my.message.chat.TChatActivity;
import com.fenrerix.spicycommunity.projcode.my.message.domain.SystemMsg;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.AllFirstMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.PostMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.SystemMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.SystemMsgBean_;
import com.fenrerix.spicycommunity.projcode.my.message.news.presenter.SystemMsgManager;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CP_ConversationListFragment extends EaseConversationListFragment {

    /**
     * Text view inside the inflated network-error layout; onConnectionDisconnected picks its
     * message.
     */
    private TextView errorText;
    /**
     * Slot 0 is fed by system data and slot 1 by post data. Slot 2 is written by setFriendMsg and
     * by updateFirst's follower entry, and slot 3 by updateFirst's friend entry; a null slot means
     * nothing to show.
     */
    private List<NewsHeadBean> headBeanList = new ArrayList<>();
    private DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
    private PostMsgBean mPostMsgBean;
    private SystemMsgBean mSystemMsg;
    private SystemMsgBean_ mSystemMsgBean_;

    @Override
    protected void initView() {
        super.initView();
        hideTitleBar();
        View errorLayout = View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorLayout);
        // 预置4个头部条目的占位
        headBeanList.add(null);
        headBeanList.add(null);
        headBeanList.add(null);
        headBeanList.add(null);
        errorText = (TextView) errorLayout.findViewById(R.id.tv_connect_errormsg);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // The header list must already hold its four slots here, because the view is built with
        // it.
        conversationListView.initwith(conversationList, headBeanList);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item is treated as a header row, and the position then picks the screen.
                EMConversation conversation = conversationListView.getItem(position);
                if (conversation != null) {
                    String username = conversation.getUserName();
                    // Tapping a conversation with the logged-in user only shows a toast.
                    if (username.equals(EMClient.getInstance().getCurrentUser()))
                        Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    else {
                        Intent intent = new Intent(getActivity(), TChatActivity.class);
                        // 获取这个会话的私聊还是群聊,即会话是否属于群
                        if (conversation.isGroup()) {
                            // chatType is set only for group conversations: 3 for a chat room and
                            // 2 for any other group. One-to-one chats add no chatType extra.
                            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                                // 这个是聊天室
                                intent.putExtra("chatType", 3);
                            } else {
                                // 这是群
                                intent.putExtra("chatType", 2);
                            }
                        }
                        // The same username is sent under two extra keys.
                        intent.putExtra("string_data", username);
                        intent.putExtra("char_id", username);
                        LogUtil.eLog("username" + username);
                        startActivity(intent);
                    }
                } else {
                    // Position 0 opens system messages, 1 post replies and 2 trend replies; any
                    // other null-item position opens like replies.
                    if (position == 0) {
                        StartActivityUtils.StartActivity(getActivity(), SystemMsgActivity.class);
                    } else if (position == 1) {
                        StartActivityUtils.StartActivity(getActivity(), PostReplyActivity.class);
                    } else if (position == 2) {
                        StartActivityUtils.StartActivity(getActivity(), TrendReplyActivity.class);
                    } else {
                        StartActivityUtils.StartActivity(getActivity(), LikeReplyActivity.class);
                    }
                }
            }
        });
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // With a network present the error container is made visible; without one only the text
        // changes, and the container's visibility is left as the superclass set it.
        if (NetUtils.hasNetwork(getActivity())) {
            errorText.setText(R.string.can_not_connect_chat_server_connection);
            errorItemContainer.setVisibility(View.VISIBLE);
        } else {
            errorText.setText(R.string.the_current_network);
        }
    }

    /**
     * Counts the "friend" entries whose dateline is not yet stored by SystemMsgManager. For
     * example, two friend entries with one already stored gives newCount 1. The first entry then
     * supplies the time and text for slot 2, and an empty list clears the slot.
     */
    public void setFriendMsg(SystemMsgBean systemMsgBean) {
        mSystemMsg = systemMsgBean;
        List<SystemMsg> msgList = mSystemMsg.getDatas().getList();
        if (msgList.size() > 0) {
            int newCount = 0;
            for (SystemMsg bean : msgList) {
                if (bean.getType().equals("friend")) {
                    SystemMsg systemMsg = SystemMsgManager.instance().queryMsgWhereOne(bean.getDateline());
                    if (systemMsg == null) {
                        newCount++;
                    }
                }
            }
            // The dateline is in seconds and is multiplied by 1000 for milliseconds: a dateline of
            // 60 becomes 60000 ms. It is then shown as "HH:mm" in the default time zone.
            DateTime date = new DateTime(Long.valueOf(msgList.get(0).getDateline()) * 1000);
            // The text is the author's name followed by a fixed "wants to add you as a friend"
            // suffix.
            headBeanList.set(2, new NewsHeadBean(date.toString("HH:mm"), newCount, msgList.get(0).getAuthor() + "请求加你为好友"));
            updateItem(2);
        } else {
            headBeanList.set(2, null);
            updateItem(2);
        }
    }

    /**
     * Summarises the first post message into slot 1, using the server's newcount as the badge. An
     * empty list clears the slot.
     */
    public void setPostMsg(PostMsgBean response) {
        mPostMsgBean = response;
        List<PostMsgBean.DatasBean.ListBean> msgList = response.getDatas().getList();
        if (msgList.size() > 0) {
            DateTime date = new DateTime(Long.valueOf(msgList.get(0).getDateline()) * 1000);
            headBeanList.set(1, new NewsHeadBean(date.toString("HH:mm"), response.getDatas().getNewcount(), msgList.get(0).getNote()));
            updateItem(1);
        } else {
            headBeanList.set(1, null);
            updateItem(1);
        }
    }

    /**
     * Same pattern as setPostMsg, but for system messages in slot 0.
     */
    public void setSys(SystemMsgBean_ response) {
        mSystemMsgBean_ = response;
        List<SystemMsgBean_.DatasBean.ListBean> msgList = response.getDatas().getList();
        if (msgList.size() > 0) {
            DateTime date = new DateTime(Long.valueOf(msgList.get(0).getDateline()) * 1000);
            headBeanList.set(0, new NewsHeadBean(date.toString("HH:mm"), response.getDatas().getNewcount(), msgList.get(0).getNote()));
            updateItem(0);
        } else {
            headBeanList.set(0, null);
            updateItem(0);
        }

    }

    /**
     * Refreshes all four slots from one combined response. A dateline of 0 means no data and
     * clears the slot. Each slot is written and redrawn in turn, in the order 0, 1, 2, 3, so the
     * header list is pushed to the view four times.
     */
    public void updateFirst(AllFirstMsgBean response) {
        AllFirstMsgBean.DatasBean.SystemBean system = response.getDatas().getSystem();
        AllFirstMsgBean.DatasBean.PostBean post = response.getDatas().getPost();
        AllFirstMsgBean.DatasBean.FriendBean friend = response.getDatas().getFriend();
        AllFirstMsgBean.DatasBean.FollowerBean follower = response.getDatas().getFollower();
        DateTime date = new DateTime(Long.valueOf(system.getDateline()) * 1000);
        if (system.getDateline() == 0) {
            headBeanList.set(0, null);
        } else {
            headBeanList.set(0, new NewsHeadBean(date.toString("HH:mm"), system.getNewX(), system.getLable()));
        }
        updateItem(0);

        if (post.getDateline() == 0) {
            headBeanList.set(1, null);
        } else {
            DateTime date1 = new DateTime(Long.valueOf(post.getDateline()) * 1000);
            headBeanList.set(1, new NewsHeadBean(date1.toString("HH:mm"), post.getNewX(), post.getLable()));
        }
        updateItem(1);

        if (follower.getDateline() == 0) {
            headBeanList.set(2, null);
        } else {
            DateTime date1 = new DateTime(Long.valueOf(follower.getDateline()) * 1000);
            headBeanList.set(2, new NewsHeadBean(date1.toString("HH:mm"), follower.getNewX(), follower.getLable()));
        }
        updateItem(2);

        if (friend.getDateline() == 0) {
            headBeanList.set(3, null);
        } else {
            DateTime date1 = new DateTime(Long.valueOf(friend.getDateline()) * 1000);
            headBeanList.set(3, new NewsHeadBean(date1.toString("HH:mm"), friend.getNewX(), friend.getLable()));
        }
        updateItem(3);

    }

    /**
     * Pushes the whole header list, then redraws only the given row if it lies between the first
     * and last visible positions. getChildAt is relative to the first visible row, so with start 1
     * and position 2 it takes child 1. getView is given that child as its convertView so the
     * existing row is rebound in place; the returned view is not used.
     */
    private void updateItem(int position) {
        //手动往头布局里面添加数据
        conversationListView.updateHead(headBeanList);

        int start = conversationListView.getFirstVisiblePosition();

        int end = conversationListView.getLastVisiblePosition();
        if (position >= start && position <= end) {
            View view = conversationListView.getChildAt(position - start);//获得刷新界面的条目对象
            conversationListView.getAdapter().getView(position, view, conversationListView);
        }
    }
}
