/*
 * Holds at most one loading dialog in static state. showPopupWindow first hides any previous
 * dialog, builds a progress bar with optional text in code, and shows it only over a live
 * activity. hidePopupWindow dismisses the dialog and forgets it.
 */
package com.fenrerix.spicycommunity.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 请求时的加载弹窗：只能在 activity 上显示，用户关掉弹窗时通知监听（取消请求）
 */
public class WindowUtils {

    public interface OnWindowDismisslistener {
        void onDismiss();
    }

    private static Dialog sDialog;
    /**
     * A single listener serves all dialogs; setting a new one replaces the old one, and nothing
     * here clears it.
     */
    private static OnWindowDismisslistener sListener;

    public static void setWindowDismisslistener(OnWindowDismisslistener listener) {
        sListener = listener;
    }

    public static void showPopupWindow(Context context) {
        showPopupWindow(context, null);
    }

    /**
     * @param message 弹窗里的文字，为 null 时只显示进度
     */
    public static void showPopupWindow(Context context, String message) {
        hidePopupWindow();
        // A Dialog needs an activity window, so non-activity contexts and finishing or destroyed
        // activities get no dialog.
        if (!(context instanceof Activity) || !UIUtil.isValidContext((Activity) context)) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        if (message != null) {
            TextView textView = new TextView(context);
            textView.setText(message);
            layout.addView(textView);
        }
        sDialog = new Dialog(context);
        sDialog.setContentView(layout);
        // Cancel fires when the user cancels, for example with back, and not on dismiss(), so
        // hidePopupWindow never triggers the listener.
        sDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (sListener != null) {
                    sListener.onDismiss();
                }
            }
        });
        sDialog.show();
    }

    public static void hidePopupWindow() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                try {
                    sDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    LogUtil.eLog("弹窗所在的页面已关闭");
                }
            }
            sDialog = null;
        }
    }
}
