/*
 * Offers dig and report actions for one comment in a full-width popup, passing the stored uid to
 * an OnCommentDigAndReportListener. The uid is given at construction and can be replaced with
 * setUid, so one popup can be reused for different comments.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 主题详情评论弹窗
 */

public class TopicDetailCommentDialog extends BasePopupWindow {
    private String mUid;
    private OnCommentDigAndReportListener onCommentDigAndReportListener;
    /**
     * object only goes to the base class; mUid is the value the actions report.
     */
    public TopicDetailCommentDialog(String uid, Object object, Activity activity) {
        super(object, activity, R.layout.topic_detail_comment_dialog, R.style.PopupTrans_Down, MATCH_PARENT, WRAP_CONTENT);
        this.mUid=uid;
    }

    @Override
    protected void initData()       {    }

    @Override
    protected void initView(View layoutView) {
        TextView dig = (TextView) layoutView.findViewById(R.id.dig);
        TextView report = (TextView) layoutView.findViewById(R.id.report);
        // Each action is ignored when no listener is set, and neither action closes the popup.
        dig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCommentDigAndReportListener!=null){
                    onCommentDigAndReportListener.digComment(mUid);
                }
            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCommentDigAndReportListener!=null){
                    onCommentDigAndReportListener.reportComment(mUid);
                }
            }
        });
    }

    public void setOnOnCommentDigAndReportListener(OnCommentDigAndReportListener onCommentDigAndReportListener) {
        this.onCommentDigAndReportListener = onCommentDigAndReportListener;
    }

    public String getUid() {
        return mUid;
    }

    /**
     * The handlers read mUid when tapped, so a new uid applies from the next tap on.
     */
    public void setUid(String uid) {
        mUid = uid;
    }

    public interface  OnCommentDigAndReportListener{
        void digComment(String uid);
        void reportComment(String uid);
    }
}
