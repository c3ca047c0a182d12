/*
 * Shows a warning popup whose confirm button closes it and opens BindPhoneActivity, while the
 * cancel button only closes it. The window is the screen width minus 70dp wide and wraps its
 * content in height. setContentText fills the message text view that initView finds.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.my.setting.BindPhoneActivity;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.UIUtil;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

/**
 * 跳转绑定手机号码警告提示弹出框
 */
public class BindPhoneWarnDialog extends BasePopupWindow implements View.OnClickListener {
    TextView mTvContent;

    public BindPhoneWarnDialog(Activity activity) {
        super(null, activity, R.layout.dialog_bind_phone_warn, R.style.PopupTrans_Down, UIUtil.getWindowWidth(activity) - UIUtil.dip2px(activity, 70), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View layoutView) {
        TextView mTvCancle = layoutView.findViewById(R.id.tv_cancel);
        TextView mTvSure = layoutView.findViewById(R.id.tv_sure);
        // Kept in a field because setContentText writes to it after the view is built.
        mTvContent = layoutView.findViewById(R.id.tv_content);
        mTvCancle.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

    }

    /**
     * Does nothing until initView has run, since mTvContent is null before then.
     */
    public void setContentText(String msg) {
        if (mTvContent != null) {
            mTvContent.setText(msg);
        }
    }

    @Override
    protected boolean needWindowAlpha() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_sure:
                // The popup is dismissed first, then BindPhoneActivity is started from the host
                // activity.
                popupWindow.dismiss();
                StartActivityUtils.StartActivity("", activity, BindPhoneActivity.class);
                break;
        }
    }
}
