/*
 * Shows an upload progress popup in which object holds the total number of pictures. setProgress
 * renders the count as current/total, setReload and setReSendTopic switch to a failure message and
 * enable the buttons, and setContent shows any text with the buttons disabled. The buttons report
 * to an optional OnReloadClickListener, so the caller drives every state change.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 上传图片弹窗
 */

public class TUpLoadPicDialog extends BasePopupWindow<Integer> {

    /**
     * One-based index of the picture being uploaded, shown before the total.
     */
    private int currentPosition = 1;
    private TextView tv_alert_progress, tv_cancel, tv_reload;
    private OnReloadClickListener listener;

    public TUpLoadPicDialog(Integer object, Activity activity) {
        super(object, activity, R.layout.pop_upload_pic, R.style.PopupTrans_Down, WRAP_CONTENT, WRAP_CONTENT);
    }

    @Override
    protected void initData()  {    }

    @Override
    protected void initView(View layoutView) {
        tv_alert_progress = (TextView) layoutView.findViewById(R.id.tv_alert_progress);
        tv_cancel = (TextView) layoutView.findViewById(R.id.tv_cancel);
        tv_reload = (TextView) layoutView.findViewById(R.id.tv_reload);
        // Starts with both buttons disabled, so neither can be tapped while an upload is shown as
        // running.
        setReloadButton(false);
        tv_cancel.setOnClickListener(this);
        tv_reload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel closes the popup before telling the listener; reload leaves it open so
            // progress can be shown again.
            case R.id.tv_cancel:
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;

            case R.id.tv_reload:
                if (listener != null) {
                    listener.onReload();
                }
                break;
        }
    }

    public void setProgress(int position) {
        currentPosition = position;
        setUIProgress();
    }

    private void setUIProgress() {
        tv_alert_progress.setText(activity.getString(R.string.upload_pic_ing));
        // Appends to the localized label; with currentPosition 3 and object 9 the text ends in
        // 3/9.
        tv_alert_progress.append(currentPosition + "/" + String.valueOf(object));
        setReloadButton(false);
    }

    public void setReload() {
        tv_alert_progress.setText(activity.getString(R.string.upload_pic_failed));
        setReloadButton(true);
    }

    public void setContent(String content) {
        tv_alert_progress.setText(content);
        setReloadButton(false);
    }

    public void setReSendTopic() {
        tv_alert_progress.setText(activity.getString(R.string.send_topic_failed));
        setReloadButton(true);
    }

    /**
     * Enables or disables both buttons together, but only the reload label changes colour: red
     * when enabled, gray otherwise.
     */
    private void setReloadButton(boolean canClick) {
        tv_reload.setEnabled(canClick);
        tv_cancel.setEnabled(canClick);
        if (canClick) {
            tv_reload.setTextColor(activity.getResources().getColor(R.color.main_red_color));
        } else {
            tv_reload.setTextColor(activity.getResources().getColor(R.color.gray_normal));
        }
    }

    public void setOnReloadClickListener(OnReloadClickListener listener) {
        this.listener = listener;
    }

    /**
     * 取消弹窗
     */
    public void dismissDialog() { this.popupWindow.dismiss();    }

    /**
     * 重新上传
     */
    public interface OnReloadClickListener {
        void onReload();
        void onCancel();
    }
}
