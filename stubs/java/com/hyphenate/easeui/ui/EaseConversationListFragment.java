// Stand-in for the app's EaseUI copy's EaseConversationListFragment (not served by the registry):
// a title bar, a container for the connection error row, and the logged-in user's conversations
// from the in-process IM of EMClient. Without a logged-in user the IM counts as disconnected.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationListFragment extends Fragment {
    protected TextView titleBar;
    protected FrameLayout errorItemContainer;
    protected EaseConversationList conversationListView;
    protected List<EMConversation> conversationList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TextView(getActivity());
        titleBar.setText("会话");
        titleBar.setGravity(Gravity.CENTER);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        errorItemContainer = new FrameLayout(getActivity());
        root.addView(errorItemContainer);
        conversationListView = new EaseConversationList(getActivity());
        root.addView(conversationListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
    }

    /** Loads the conversations; subclasses then hand them to conversationListView. */
    protected void setUpView() {
        conversationList.clear();
        conversationList.addAll(EMClient.getInstance().getAllConversations());
        if (EMClient.getInstance().isLoggedInBefore()) {
            errorItemContainer.setVisibility(View.GONE);
        } else {
            onConnectionDisconnected();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Reloads the conversations from the IM. */
    public void refresh() {
        conversationList.clear();
        conversationList.addAll(EMClient.getInstance().getAllConversations());
        conversationListView.refresh();
    }

    protected void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /** The IM connection is down: the error row shows. */
    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }
}
