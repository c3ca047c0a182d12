/*
 * Shows a bottom popup with two text options and reports the tap as addCream(true) or
 * addCream(false) on the base class's mOnControlTopicListener. This class does not dismiss the
 * popup after a tap.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

public class PostCreamDialog extends BasePopupWindow {

    public PostCreamDialog(Object onClickListener, Activity activity) {
        // This class registers itself on both text views; that compiles because the base class is
        // a View.OnClickListener.
        super(onClickListener, activity, R.layout.topic_detail_cream, R.style.PopupTrans_Down, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View layoutView) {

        TextView cream = (TextView) layoutView.findViewById(R.id.cream);
        TextView cancle_cream = (TextView) layoutView.findViewById(R.id.cancle_cream);

        cream.setOnClickListener(this);
        cancle_cream.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Any other view id is ignored.
        if (v.getId() == R.id.cream) {
            mOnControlTopicListener.addCream(true);
        } else if (v.getId() == R.id.cancle_cream) {
            mOnControlTopicListener.addCream(false);
        }
    }
}
