/*
 * Shows a full-width popup that switches a topic between showing only the starter's posts and
 * showing all posts. The click handler maps the two options to true and false on the base class's
 * topic-control listener and then dismisses the popup, so one tap both applies the choice and
 * closes it.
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
 * 帖子只看楼主弹窗
 */

public class PostStarterDialog extends BasePopupWindow {


    public PostStarterDialog(Object object, Activity activity) {
        super(object, activity, R.layout.topic_detail_starter, R.style.PopupTrans_Down, MATCH_PARENT, WRAP_CONTENT);
    }

    @Override
    protected void initData()       {    }

    @Override
    protected void initView(View layoutView) {
        TextView see_starter = (TextView) layoutView.findViewById(R.id.see_starter);
        TextView see_all = (TextView) layoutView.findViewById(R.id.see_all);
        see_starter.setOnClickListener(this);
        see_all.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.see_starter){
            mOnControlTopicListener.seeStarter(true);
        }else if(v.getId() == R.id.see_all){
            mOnControlTopicListener.seeStarter(false);
        }
        // Runs after either branch, and also for a click whose id matched neither branch.
        popupWindow.dismiss();
    }

}
