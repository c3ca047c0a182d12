/*
 * Wraps the system InputMethodManager to show the soft keyboard for a view, or hide it for a given
 * view's window or for whichever view has focus in an Activity. Each getInstances call builds a
 * new wrapper around the Context passed in.
 */
package com.fenrerix.spicycommunity.projcode.my.trend;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class InputManager {

    private final Context mContext;
    private final InputMethodManager mInputMethodManager;

    private InputManager(Context context) {
        this.mContext = context;
        this.mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static InputManager getInstances(Context context) {
        return new InputManager(context);
    }

    public void showKeyBoard(View view) {
        // showSoftInput works on the focused view, so the view takes focus first.
        view.requestFocus();
        mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyBoard(View view) {
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏当前页面获得焦点的输入框的键盘
     */
    public void hideKeyBoard() {
        // With a non-Activity context, or when no view has focus, nothing is hidden.
        if (mContext instanceof Activity) {
            View focus = ((Activity) mContext).getCurrentFocus();
            if (focus != null) {
                hideKeyBoard(focus);
            }
        }
    }

    public void hideInput() {
        hideKeyBoard();
    }
}
