/*
 * Bottom-sheet dialog offering like and report for one comment. getInstance puts the comment id in
 * the arguments, and onCreateView wires the two buttons. onStart stretches the window across the
 * bottom. onClick reads the id back and hands it to the listener set through
 * setOnCommentDigAndReportListener.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fenrerix.spicycommunity.R;

/**
 * 主题详情评论弹窗：点赞或举报一条评论，评论 id 放在参数 "pid"
 */
public class TopicDetailCommentDialogFragment extends DialogFragment implements View.OnClickListener {

    private OnCommentDigAndReportListener mListener;

    public static TopicDetailCommentDialogFragment getInstance(String pid) {
        Bundle bundle = new Bundle();
        bundle.putString("pid", pid);
        TopicDetailCommentDialogFragment dialogFragment = new TopicDetailCommentDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window feature requests must be made before the dialog's content is installed, which is
        // why this happens here, before the view is returned.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.PopupTrans_Down);
        View view = inflater.inflate(R.layout.topic_detail_comment_dialog, container, false);
        view.findViewById(R.id.dig).setOnClickListener(this);
        view.findViewById(R.id.report).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The attributes are applied in onStart, after super.onStart has shown the dialog, so full
        // width and bottom gravity take effect on the visible window. The transparent background
        // removes the default dialog frame.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onClick(View v) {
        // 参数里的 pid 每次弹出前会被改写，点击时再读
        String pid = getArguments().getString("pid");
        if (mListener != null) {
            // Liking keeps the dialog open, while any other click is treated as a report and
            // closes it. With no listener set, nothing happens and the dialog stays open.
            if (v.getId() == R.id.dig) {
                mListener.digComment(pid);
            } else {
                mListener.reportComment(pid);
                dismiss();
            }
        }
    }

    public void setOnCommentDigAndReportListener(OnCommentDigAndReportListener listener) {
        mListener = listener;
    }

    public interface OnCommentDigAndReportListener {
        void digComment(String pid);

        void reportComment(String uid);
    }
}
