// Stand-in for the KK live SDK chat menu panel (the SDK's IM service is not rebuilt): a close row.
package com.galmeto.meshow.im;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galmeto.bangim.app.common.view.menu.ChatMenuCallback;
import com.galmeto.bangim.app.common.view.menu.ChatMenuConfig;

public class ChatMenuPanel extends TextView {
    private ChatMenuCallback callback;

    public ChatMenuPanel(Context context, String identify) {
        super(context);
        setText(android.R.string.cancel);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
    }

    public void setConfig(ChatMenuConfig config) {
    }

    public void setCustomMode(boolean custom) {
    }

    public void setCallback(ChatMenuCallback callback) {
        this.callback = callback;
    }
}
