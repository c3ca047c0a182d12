/*
 * Shows a full-width, content-height popup with two choices for a topic's recommendation. Both
 * choices go through one click handler that forwards a boolean to the topic-control listener held
 * by the base class, and the popup stays open after a tap.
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
 * 帖子推荐弹窗
 */

public class PostRecommDialog extends BasePopupWindow {

    /**
     * Hands the layout, the downward animation style and the full-width, wrap-content size to the
     * base popup; object is only passed on to it.
     */
    public PostRecommDialog(Object object, Activity activity) {
        super(object, activity, R.layout.topic_detail_recomm, R.style.PopupTrans_Down, MATCH_PARENT, WRAP_CONTENT);
    }

    @Override
    protected void initData()       {    }

    @Override
    protected void initView(View layoutView) {
        TextView recomm_hot = (TextView) layoutView.findViewById(R.id.recomm_hot);
        TextView cancle_recomm = (TextView) layoutView.findViewById(R.id.cancle_recomm);
        recomm_hot.setOnClickListener(this);
        cancle_recomm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The hot-recommend option sends true and the cancel option sends false; any other view id
        // does nothing.
        if(v.getId() == R.id.recomm_hot){
            mOnControlTopicListener.recommendTopic(true);
        }else if(v.getId() == R.id.cancle_recomm){
            mOnControlTopicListener.recommendTopic(false);
        }
    }

}
