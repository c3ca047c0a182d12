/*
 * Shows one chat conversation, keyed by an identify string taken from the launching intent's extra
 * or, failing that, from a userId query parameter on its data URI. A ChatPresenter is built for
 * that identify, and its view becomes the whole content. Its more-button opens a PopLayout holding
 * a ChatMenuPanel, whose callbacks route back to the presenter. Mode, listener and chatConfig are
 * static, so every instance shares them, and onDestroy clears listener and chatConfig.
 */
package com.galmeto.meshow.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.galmeto.bangim.app.common.IdentifyUtil;
import com.galmeto.bangim.app.common.view.ChatCloseListener;
import com.galmeto.bangim.app.common.view.menu.ChatMenuCallback;
import com.galmeto.bangim.app.common.view.menu.ChatMenuConfig;
import com.galmeto.kkcommon.activity.BaseActivity;
import com.galmeto.kkcommon.activity.page.PageTracker;
import com.galmeto.kkcommon.util.LogUtil;
import com.galmeto.meshow.room.poplayout.PopLayout;

public class MeshowIMDetailActivity extends BaseActivity implements ChatCloseListener {
    private final String tag = MeshowIMDetailActivity.class.getSimpleName();
    /**
     * Notified from onDestroy that the chat closed, then set to null, so it fires at most once per
     * assignment.
     */
    private static ChatCloseListener listener;
    private static ChatMenuConfig chatConfig;
    /**
     * Static, so the value last passed to start applies to whichever instance next runs initChat,
     * including a chat rebuilt by onNewIntent.
     */
    private static ChatPage.Mode mode = ChatPage.Mode.DEFAULT;

    /**
     * Launches the chat for identify and records mode1 in the shared static mode that initChat
     * reads.
     */
    public static void start(Context context, String identify, ChatPage.Mode mode1) {

        Intent it = new Intent(context, MeshowIMDetailActivity.class);
        it.putExtra("identify", identify);
        context.startActivity(it);
        mode = mode1;
    }

    private String identify;
    private ChatPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        parseIdentify();

        initChat();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newIdentify = intent.getStringExtra("identify");
        LogUtil.info(tag, "onNewIntent : " + newIdentify);
        // A null extra or the same identify keeps the current presenter; only a different identify
        // tears it down and builds a fresh chat.
        if (newIdentify != null && !newIdentify.equals(identify)) {
            identify = newIdentify;
            // The old presenter is released before initChat overwrites the field, since nothing
            // else holds it afterwards.
            presenter.release();
            initChat();
        }
    }

    /**
     * Creates the presenter for the current identify, makes this activity its close listener,
     * applies the shared mode and installs its view as the content; runs from onCreate and again
     * from onNewIntent.
     */
    private void initChat() {
        presenter = new ChatPresenter(identify, this);
        presenter.setCloseListener(this);
        presenter.setMode(mode);
        presenter.setOnMoreClickListener(new ChatView.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                // A new popup and menu panel are built on each click, so no menu state carries
                // over between openings.
                final PopLayout popLayout = new PopLayout(presenter.getView());
                popLayout.setup(null, "191", MeshowIMDetailActivity.this);
                ChatMenuPanel menuPanel = new ChatMenuPanel(MeshowIMDetailActivity.this, identify);
                menuPanel.setConfig(chatConfig);
                // Any mode other than DEFAULT turns on the panel's custom mode.
                menuPanel.setCustomMode(mode != ChatPage.Mode.DEFAULT);

                presenter.onMenuShow();
                menuPanel.setCallback(new ChatMenuCallback() {
                    @Override
                    public void onToggleChanged(boolean on) {
                        presenter.setToggle(on);
                    }

                    @Override
                    public void onDismiss() {
                        popLayout.dismiss();
                    }

                    @Override
                    public void onOptionClicked() {
                        presenter.onOptionClicked();
                    }
                });
                popLayout.setContent(menuPanel);
                popLayout.showAt(Gravity.BOTTOM);
            }
        });
        setContentView(presenter.getView());
    }

    @Override
    protected void onResume() {
        PageTracker.currentPage = "190";// IM chat page id
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter, then notifies the static listener once and drops it along with
        // chatConfig, so a later chat starts without either.
        presenter.release();
        if (listener != null) {
            listener.onClose();
            listener = null;
        }
        if (chatConfig != null) {
            chatConfig = null;
        }

    }


    @Override
    public void onClose() {
        // Called by the presenter through the listener set in initChat; finishing leads on to
        // onDestroy.
        finish();
    }

    //仅仅在第一次进入时执行
    private void parseIdentify() {
        // Example: with no extra and data ending in ?userId=123, identify becomes
        // IdentifyUtil.fromUserId(123). A missing or non-numeric parameter makes parseLong throw
        // NumberFormatException, which is caught, so userId stays 0 and identify stays null.
        if (getIntent().hasExtra("identify")) {
            identify = getIntent().getStringExtra("identify");
        } else {
            Uri uri = getIntent().getData();
            long userId = 0;
            if (uri != null) {
                try {
                    userId = Long.parseLong(uri.getQueryParameter("userId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (userId > 0) {
                identify = IdentifyUtil.fromUserId(userId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            // Forwards every activity result to the current presenter.
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
