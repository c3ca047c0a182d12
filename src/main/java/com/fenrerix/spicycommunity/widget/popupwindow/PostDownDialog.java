/*
 * Shows a bottom popup with two text options and reports the tap as goBottom(true) or
 * goBottom(false) on the base class's mOnControlTopicListener. This class does not dismiss the
 * popup after a tap.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

public class PostDownDialog extends BasePopupWindow {

    public PostDownDialog(Object onClickListener, Activity activity) {
        // This class registers itself on both text views; that compiles because the base class is
        // a View.OnClickListener.
        super(onClickListener, activity, R.layout.topic_detail_down, R.style.PopupTrans_Down, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View layoutView) {

        TextView go_down = (TextView) layoutView.findViewById(R.id.go_down);
        TextView cancle_go_down = (TextView) layoutView.findViewById(R.id.cancle_go_down);

        go_down.setOnClickListener(this);
        cancle_go_down.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Any other view id is ignored.
        if (v.getId() == R.id.go_down) {
            mOnControlTopicListener.goBottom(true);
        } else if (v.getId() == R.id.cancle_go_down) {
            mOnControlTopicListener.goBottom(false);
        }
    }
}
