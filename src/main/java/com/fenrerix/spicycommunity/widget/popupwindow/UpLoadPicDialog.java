/*
 * Shows upload and post status in a bottom popup with a progress line, a cancel button and a retry
 * button. The Integer object held by the base class is the total picture count shown in the
 * progress text. Callers move the popup between states with setProgress, setReload, setSendTopic
 * and setReSendTopic. Each of these rewrites the texts and turns both buttons on or off together
 * through setReloadButton. A click on the retry button goes to the registered
 * OnReloadClickListener, and the button's current text decides whether onReload or onResend fires.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

/**
 * 自定义PopupWindow 上传图片Dialog
 */

public class UpLoadPicDialog extends BasePopupWindow<Integer> {

    private TextView tv_alert_progress;
    private TextView tv_cancel;
    private TextView tv_reload;
    /**
     * Null until setOnReloadClickListener is called; retry clicks before then do nothing.
     */
    private OnReloadClickListener listener;
    /**
     * Picture index shown before the slash; every setProgress call overwrites it.
     */
    private int currentPosition = 1;

    // 上传图片提示listener
    public interface OnReloadClickListener {
        void onReload();

        void onResend();
    }

    /**
     * The object is the total shown after the slash in the progress text; width and height default
     * to WRAP_CONTENT.
     */
    public UpLoadPicDialog(Integer object, Activity activity) {
        super(object, activity, R.layout.pop_upload_pic, R.style.PopupTrans_Down, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public UpLoadPicDialog(Integer object, Activity activity, int width, int height) {
        super(object, activity, R.layout.pop_upload_pic, R.style.PopupTrans_Down, width, height);
    }

    @Override
    protected void initView(View layoutView) {
        // This runs from inside the superclass constructor, before this class's field initializers
        // run. A field given an initializer would overwrite whatever is assigned here.
        tv_alert_progress = (TextView) layoutView.findViewById(R.id.tv_alert_progress);
        tv_cancel = (TextView) layoutView.findViewById(R.id.tv_cancel);
        tv_reload = (TextView) layoutView.findViewById(R.id.tv_reload);
        setReloadButton(false);
        tv_cancel.setOnClickListener(this);
        tv_reload.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_reload:
                // The button label tells the two failure states apart. setReload sets it to
                // upload_pic_again, so a match means a picture upload failed and onReload fires.
                // Any other label, such as send_again from setSendTopic, fires onResend.
                if (tv_reload.getText().equals(activity.getString(R.string.upload_pic_again))) {
                    if (listener != null) {
                        listener.onReload();
                    }
                } else {
                    if (listener != null) {
                        listener.onResend();
                    }
                }
                break;
        }
    }

    public void setProgress(int position) {
        currentPosition = position;
        setUIProgress();
    }

    /**
     * Example: currentPosition 2 and object 5 give the upload_pic_ing text followed by "2/5", and
     * both buttons are made unclickable while uploading.
     */
    private void setUIProgress() {
        tv_alert_progress.setText(activity.getString(R.string.upload_pic_ing));
        tv_alert_progress.append(currentPosition + "/" + String.valueOf(object));
        setReloadButton(false);
    }

    public void setReload() {
        tv_alert_progress.setText(activity.getString(R.string.upload_pic_failed));
        tv_reload.setText(activity.getString(R.string.upload_pic_again));
        setReloadButton(true);
    }

    public void setSendTopic() {
        tv_alert_progress.setText(activity.getString(R.string.send_topic_ing));
        tv_reload.setText(activity.getString(R.string.send_again));
        setReloadButton(false);
    }

    public void setSendTopic(String content) {
        tv_alert_progress.setText(content);
        tv_reload.setText(activity.getString(R.string.send_again));
        setReloadButton(false);
    }

    /**
     * Keeps the current retry label; after setSendTopic it reads send_again, so a click on it goes
     * to onResend.
     */
    public void setReSendTopic() {
        tv_alert_progress.setText(activity.getString(R.string.send_topic_failed));
        setReloadButton(true);
    }

    public void setReSendTopic(String content) {
        tv_alert_progress.setText(content);
        setReloadButton(true);
    }

    /**
     * Switches both buttons together, so cancel is not clickable while an upload or send is in
     * progress. The clickable state shows the retry label in red and the unclickable state in
     * gray.
     */
    private void setReloadButton(boolean canClick) {
        tv_reload.setClickable(canClick);
        tv_reload.setFocusable(canClick);
        tv_cancel.setClickable(canClick);
        tv_cancel.setFocusable(canClick);
        if (canClick) {
            tv_reload.setTextColor(activity.getResources().getColor(R.color.main_red_color));
        } else {
            tv_reload.setTextColor(activity.getResources().getColor(R.color.gray_normal));
        }
    }

    public void setProgressText(String content) {
        tv_alert_progress.setText(content);
    }

    public void setPositiveButtonText(String content) {
        tv_reload.setText(content);
    }

    public void setOnReloadClickListener(OnReloadClickListener listener) {
        this.listener = listener;
    }

    public void dismissDialog() {
        popupWindow.dismiss();
    }

    public boolean isShow() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }
}
