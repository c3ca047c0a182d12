// Stand-in for the KK live SDK chat presenter (the SDK's IM service is not rebuilt): a plain view
// that names the conversation and has a "more" button for the menu; no messages are sent.
package com.galmeto.meshow.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmeto.bangim.app.common.view.ChatCloseListener;

public class ChatPresenter {
    private final LinearLayout view;
    private ChatView.OnMoreClickListener moreListener;
    private ChatCloseListener closeListener;
    private ChatPage.Mode mode;
    private boolean toggle;

    public ChatPresenter(String identify, Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(identify);
        view.addView(title);
        Button more = new Button(context);
        more.setText("更多");
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    moreListener.onMoreClick();
                }
            }
        });
        view.addView(more);
    }

    public View getView() {
        return view;
    }

    public void setCloseListener(ChatCloseListener listener) {
        closeListener = listener;
    }

    public void setMode(ChatPage.Mode mode) {
        this.mode = mode;
    }

    public void setOnMoreClickListener(ChatView.OnMoreClickListener listener) {
        moreListener = listener;
    }

    public void onMenuShow() {
    }

    public void setToggle(boolean on) {
        toggle = on;
    }

    public void onOptionClicked() {
    }

    public void onPause() {
    }

    public void release() {
        moreListener = null;
        closeListener = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
