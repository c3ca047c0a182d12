/*
 * Shows a small publish menu sized to its content. Its text-post entry opens SendTopicActivity,
 * and its video entry starts recording through VideoHelper. Each entry starts its screen first and
 * then dismisses the popup. The base class is given no data object and a style of 0.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.home.video.VideoHelper;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.SendTopicActivity;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

/**
 * 首页发布弹出框
 */
public class HomePublishDialog extends BasePopupWindow implements View.OnClickListener {
    public HomePublishDialog(Activity activity) {
        super(null, activity, R.layout.dialog_home_publish,0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 实现父类方法
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View layoutView) {
        TextView tv_word = (TextView) layoutView.findViewById(R.id.tv_word);
        TextView tv_video = (TextView) layoutView.findViewById(R.id.tv_video);

        tv_word.setOnClickListener(this);
        tv_video.setOnClickListener(this);
    }



    @Override
    protected boolean needWindowAlpha() {
        return false;
    }

    @Override
    public void onClick(View v) {

        // The next screen is launched while the popup is still showing, and the popup is dismissed
        // right after.
        switch (v.getId()) {
            case R.id.tv_word:
                StartActivityUtils.StartActivity(activity, SendTopicActivity.class);
                popupWindow.dismiss();
                break;
            case R.id.tv_video:
                VideoHelper.startRecord(activity);
                popupWindow.dismiss();
                break;

        }

    }
}
