/*
 * Shows a full-width popup of pin options for a topic and turns each tapped option into a numeric
 * level passed to goTop on the base class's topic-control listener. initView wires four text views
 * to the shared onClick, and the popup is left open after a choice.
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
 * 帖子置顶弹窗
 */

public class PostTopDialog extends BasePopupWindow {


    public PostTopDialog(Object object, Activity activity) {
        super(object, activity, R.layout.topic_detail_top, R.style.PopupTrans_Down, MATCH_PARENT, WRAP_CONTENT);
    }

    @Override
    protected void initData()       {    }

    @Override
    protected void initView(View layoutView) {
        TextView forum_go_top = (TextView) layoutView.findViewById(R.id.forum_go_top);
        TextView cancle_go_top = (TextView) layoutView.findViewById(R.id.cancle_go_top);
        TextView catogary_go_top = (TextView) layoutView.findViewById(R.id.catogary_go_top);
        TextView all_go_top = (TextView) layoutView.findViewById(R.id.all_go_top);
        forum_go_top.setOnClickListener(this);
        cancle_go_top.setOnClickListener(this);
        catogary_go_top.setOnClickListener(this);
        all_go_top.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps the option to its level: cancel is 0, forum 1, category 2 and all 3, so tapping the
        // category option calls goTop(2). Ids not listed fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.cancle_go_top:
                mOnControlTopicListener.goTop(0);
                break;

            case R.id.forum_go_top:
                mOnControlTopicListener.goTop(1);
                break;

            case R.id.catogary_go_top:
                mOnControlTopicListener.goTop(2);
                break;

            case R.id.all_go_top:
                mOnControlTopicListener.goTop(3);
                break;
        }
    }

}
