// Stand-in for the app's EaseUI copy's EaseConversationList (not served by the registry): a list
// of head rows (NewsHeadBean, null for an empty one) followed by the conversations.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.NewsHeadBean;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView {
    private List<EMConversation> mConversations = new ArrayList<>();
    private List<NewsHeadBean> mHeads = new ArrayList<>();
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mHeads.size() + mConversations.size();
        }

        @Override
        public Object getItem(int position) {
            return position < mHeads.size() ? mHeads.get(position) : mConversations.get(position - mHeads.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                int pad = Math.round(12 * getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.addView(new TextView(getContext()));
                row.addView(new TextView(getContext()));
            }
            TextView title = (TextView) row.getChildAt(0);
            TextView text = (TextView) row.getChildAt(1);
            if (position < mHeads.size()) {
                NewsHeadBean head = mHeads.get(position);
                title.setText(head == null ? "" : head.getTime() + (head.getCount() > 0 ? "  (" + head.getCount() + ")" : ""));
                text.setText(head == null ? "暂无消息" : head.getContent());
            } else {
                EMConversation conversation = mConversations.get(position - mHeads.size());
                int unread = conversation.getUnreadMsgCount();
                title.setText(conversation.getUserName() + "  "
                        + DateFormat.format("HH:mm", conversation.getLastMsgTime()) + (unread > 0 ? "  (" + unread + ")" : ""));
                text.setText(conversation.getLastMessageText());
            }
            return row;
        }
    };

    public EaseConversationList(Context context) {
        super(context);
    }

    public void initwith(List<EMConversation> conversations, List<NewsHeadBean> heads) {
        mConversations = conversations;
        mHeads = heads;
        setAdapter(mAdapter);
    }

    public void updateHead(List<NewsHeadBean> heads) {
        mHeads = heads;
        mAdapter.notifyDataSetChanged();
    }

    /** The conversation at position, or null for a head row. */
    public EMConversation getItem(int position) {
        return position < mHeads.size() ? null : mConversations.get(position - mHeads.size());
    }

    public void refresh() {
        mAdapter.notifyDataSetChanged();
    }
}
