/*
 * Shows a full-width comment input, 50dp tall and pinned to the bottom of the screen, and hands
 * the typed text and a post id to a listener. getInstance stores the id in the fragment arguments.
 * onCreateView styles the window and binds the views, and onStart sizes and places that window.
 * The send button reads both the text and the stored id. The listener must be set through
 * setOnSendClickListener before a tap, or sending does nothing.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.utils.ScreenTools;
import com.fenrerix.spicycommunity.utils.ToastUtils;

public class TopicDetailCommentReplayDialog extends DialogFragment implements DialogInterface.OnDismissListener {
    @BindView(R.id.topic_comm_edit)
    EditText mTopicCommEdit;
    @BindView(R.id.current_word_count)
    TextView mCurrentWordCount;
    @BindView(R.id.max_word_count)
    TextView mMaxWordCount;
    @BindView(R.id.send_comment_btn)
    TextView mSendCommentBtn;

    private OnSendClickListener mListener;
    /**
     * The pid goes into the arguments Bundle rather than a field, because the framework restores
     * arguments when it recreates the fragment and onClick reads pid back from there.
     */
    public static TopicDetailCommentReplayDialog getInstance(String pid) {
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        TopicDetailCommentReplayDialog replayDialog = new TopicDetailCommentReplayDialog();
        replayDialog.setArguments(bundle);
        return replayDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog gets its content view, which happens
        // only after this method returns the inflated view.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.PopupTrans_Down);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_comment_input, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart(), which shows the dialog, so these attributes replace the
        // window's default size: full screen width, 50dp high, at the bottom, with a light 0.1 dim
        // behind it.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ScreenTools.instance(getContext()).getScreenWidth();
        layoutParams.height = ScreenTools.instance(getContext()).dip2px(50);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.dimAmount = 0.1f;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }


    @OnClick(R.id.send_comment_btn)
    public void onClick(View view) {
        String replayContent = mTopicCommEdit.getText() + "";
        String pid = getArguments().getString("pid");
        // Only empty text is rejected. Whitespace-only text passes TextUtils.isEmpty and is sent
        // as it is.
        if (TextUtils.isEmpty(replayContent)) {
            ToastUtils.showToast(getString(R.string.replay_input_empty));
        } else {
            if (mListener != null) {
                mListener.onSendClick(replayContent , pid);
            }
        }
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        mListener = listener;
    }

    public interface OnSendClickListener {
         void onSendClick(String replayContent, String pid);
    }

}
