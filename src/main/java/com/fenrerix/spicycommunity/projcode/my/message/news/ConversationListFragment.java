/*
 * An older variant of the conversation list, marked deprecated, with three header rows filled from
 * fixed sample beans instead of server data. Tapping any row first calls updateItem(1), which
 * pushes the alternate sample list to the header and redraws row 1 if visible. The tapped item is
 * then routed: a conversation opens the chat screen, and a null item opens one of three message
 * screens by position.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.NewsHeadBean;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.util.NetUtils;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.my.message.chat.TChatActivity;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ConversationListFragment extends EaseConversationListFragment {
    private TextView errorText;
    /**
     * headBeanList is the initial three-row header. headBeanList1 holds the same texts with
     * different counts and is the only list updateItem pushes.
     */
    private List<NewsHeadBean> headBeanList = new ArrayList<>();
    private List<NewsHeadBean> headBeanList1 = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        hideTitleBar();
        LinearLayout errorLayout = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorLayout);
        errorText = (TextView) errorLayout.findViewById(R.id.tv_connect_errormsg);


        // Sample entries with a fixed "10:23" time and a count of 5.
        headBeanList.add(new NewsHeadBean("10:23", 5, "xxx 回复了你的帖子 xxxxx"));
        headBeanList.add(new NewsHeadBean("10:23", 5, "xxx 点赞了你的帖子 xxxxx"));
        headBeanList.add(new NewsHeadBean("10:23", 5, "系统提示"));

        headBeanList1.add(new NewsHeadBean("10:23", 55, "xxx 回复了你的帖子 xxxxx"));
        headBeanList1.add(new NewsHeadBean("10:23", 58, "xxx 点赞了你的帖子 xxxxx"));
        headBeanList1.add(new NewsHeadBean("10:23", 59, "系统提示"));


    }

    @Override
    protected void setUpView() {
        super.setUpView();
        conversationListView.initwith(conversationList, headBeanList);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Runs on every tap, including conversation rows, before the item is looked up.
                // After the first tap the header therefore shows headBeanList1's counts.
                updateItem(1);
                EMConversation conversation = conversationListView.getItem(position);
                if (conversation != null) {
                    String username = conversation.getUserName();
                    if (username.equals(EMClient.getInstance().getCurrentUser()))
                        Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    else {
                        // start chat acitivity
                        Intent intent = new Intent(getActivity(), TChatActivity.class);
                        if (conversation.isGroup()) {
                            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                                intent.putExtra("chatType", 3);
                            } else {
                                intent.putExtra("chatType", 2);
                            }

                        }
                        // The username is passed under the "userId" key only.
                        intent.putExtra("userId", username);
                        startActivity(intent);
                    }
                } else {
                    // Position 0 opens post replies and 1 opens likes; any other null-item
                    // position opens system messages.
                    if (position == 0) {
                        StartActivityUtils.StartActivity(getActivity(), PostReplyActivity.class);
                    } else if (position == 1) {
                        StartActivityUtils.StartActivity(getActivity(), LikeReplyActivity.class);
                    } else {
                        StartActivityUtils.StartActivity(getActivity(), SystemMsgActivity.class);
                    }
                }
            }
        });
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // Only the error text changes here; the error container's visibility is left as the
        // superclass set it.
        if (NetUtils.hasNetwork(getActivity())) {
            errorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            errorText.setText(R.string.the_current_network);
        }
    }


    /**
     * Uses position only to choose which visible row to redraw. The data pushed is always
     * headBeanList1, whatever row is passed.
     */
    private void updateItem(int position) {
        //手动往头布局里面添加数据
        conversationListView.updateHead(headBeanList1);

        int start = conversationListView.getFirstVisiblePosition();

        int end = conversationListView.getLastVisiblePosition();
        if (position >= start && position <= end) {
            View view = conversationListView.getChildAt(position - start);//获得刷新界面的条目对象
            conversationListView.getAdapter().getView(position, view, conversationListView);
        }
    }
}
