/*
 * Wraps an Android PopupWindow for subclasses that supply the layout, the views and the click
 * handling. The constructor stores its arguments and builds the popup at once. initData runs
 * first, then the layout is inflated, the PopupWindow is configured, initView is called on the
 * content view and a dismiss listener is attached. Each show method first darkens the activity
 * window to 0.8 alpha or reveals a caller-given shadow view, notifies the open listener, then
 * shows the popup. Dismissing restores alpha 1, hides the shadow and notifies the dismiss
 * listener.
 */
package com.fenrerix.spicycommunity.widget.popupwindow.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.OnControlTopicListener;

/**
 * 自定义PopupWindow
 */

public abstract class BasePopupWindow<T> implements View.OnClickListener {

    /**
     * Set only by the shadow overload of showPopAtLocation and hidden again on every dismiss.
     */
    protected View mShadowView;
    protected OnControlTopicListener mOnControlTopicListener;
    protected PopupWindow popupWindow;
    protected Activity activity;
    protected int layoutId;
    protected T object;

    // 加载样式
    protected int animationStyle = 0;

    /**
     * Subclass overrides of initData and initView are called from here, before the subclass
     * constructor body and its field initializers run.
     */
    public BasePopupWindow(T object, Activity activity, int layoutId,
                           int animationStyle, int width, int height) {

        this.object = object;
        this.activity = activity;
        this.layoutId = layoutId;
        this.animationStyle = animationStyle;
        initPop(width, height);

    }

    protected void initPop(int width, int height) {
        initData();
        initPopWindow(width, height);
    }

    /**
     * The layout is inflated without a parent, and the popup is sized only by the width and height
     * passed in.
     */
    protected void initPopWindow(int width, int height) {
        // 初始化view
        View contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height);


        // 设置焦点
        popupWindow.setFocusable(setFocus());
        // 设置Touch效果
        popupWindow.setTouchable(true);
        // 设置外部touch有效
        popupWindow.setOutsideTouchable(true);
        // 设置背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Zero leaves the platform's default animation in place.
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // 初始化view
        initView(contentView);

        // The listener fires whichever way the popup closes, whether through dismiss, an outside
        // touch or a subclass call.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Alpha is restored only when needWindowAlpha is true, the same check the first
                // three show methods use before dimming.
                if (needWindowAlpha()) {
                    setWindowNormal();
                }
                if (mShadowView != null) {
                    mShadowView.setVisibility(View.GONE);
                }
                if (dismissDialogListener != null) {
                    dismissDialogListener.onDismiss();
                }
            }
        });
    }

    protected abstract void initView(View layoutView);

    protected abstract void initData();

    /**
     * Read once when the popup is built; subclasses override it to make the popup non-focusable.
     */
    protected boolean setFocus() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 在窗口底部显示<br>
     *
     * @param parent
     */
    public void showPopAtDown(View parent) {
        if (needWindowAlpha()) {
            setWindowAlpha();

        }
        if (openDialogListener != null) {
            openDialogListener.onOpen();
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);// 需要指定Gravity
        // After showing, update re-applies the popup's settings; the call is skipped only when
        // SDK_INT equals 24.
        if (Build.VERSION.SDK_INT != 24) {
            popupWindow.update();
        }
    }

    /**
     * 在指定位置显示<br>
     *
     * @param parent
     */
    public void showPopAtLocation(View parent, int offX, int offY, int gravity) {
        if (needWindowAlpha()) {
            setWindowAlpha();

        }
        if (openDialogListener != null) {
            openDialogListener.onOpen();
        }
        popupWindow.showAtLocation(parent, gravity, offX, offY);// 需要指定Gravity
        if (Build.VERSION.SDK_INT != 24) {
            popupWindow.update();
        }

    }

    /**
     * 在指定位置显示，有阴影View时显示阴影，否则调暗窗体<br>
     *
     * @param parent
     */
    public void showPopAtLocation(View shadow, View parent, int offX, int offY, int gravity) {
        // A null shadow dims the window without checking needWindowAlpha, while on dismiss alpha
        // is restored only if needWindowAlpha returns true.
        if (shadow == null) {
            setWindowAlpha();

        } else {
            mShadowView = shadow;
            shadow.setVisibility(View.VISIBLE);
        }
        if (openDialogListener != null) {
            openDialogListener.onOpen();
        }
        popupWindow.showAtLocation(parent, gravity, offX, offY);// 需要指定Gravity
        if (Build.VERSION.SDK_INT != 24) {
            popupWindow.update();
        }

    }

    /**
     * 在目标View控件的的下方显示<br>
     *
     * @param parent
     */
    @TargetApi(19)
    public void showPopAsDropDown(View parent, int offX,
                                  int offY, int gravity) {
        if (needWindowAlpha()) {
            setWindowAlpha();

        }
        if (openDialogListener != null) {
            openDialogListener.onOpen();
        }
        // The four-argument showAsDropDown with gravity may be missing on older platforms. Any
        // Throwable from it falls back to the three-argument form, which takes no gravity.
        try {
            popupWindow.showAsDropDown(parent, offX, offY, gravity);
        } catch (Throwable e) {
            // 不支持gravity参数时退回
            popupWindow.showAsDropDown(parent, offX, offY);
        }
        if (Build.VERSION.SDK_INT != 24) {
            popupWindow.update();
        }

    }

    public boolean isShowing() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    /**
     * Called from the dismiss listener after the window alpha and the shadow have been restored.
     */
    protected OnDismissDialogListener dismissDialogListener;

    public void setOnDismissDialogListener(
            OnDismissDialogListener dismissDialogListener) {
        this.dismissDialogListener = dismissDialogListener;
    }

    public void setOnOnOpenDialogListener(OnOpenDialogListener openDialogListener) {
        this.openDialogListener = openDialogListener;
    }

    public interface OnDismissDialogListener {
        void onDismiss();
    }

    public interface OnOpenDialogListener {
        void onOpen();
    }

    /**
     * Called by every show method just before the popup is shown, after the window is dimmed or
     * the shadow shown.
     */
    protected OnOpenDialogListener openDialogListener;

    /**
     * 设置窗体透明度为1
     */
    protected void setWindowNormal() {
        float alpha = 1f;
        setWindowAlpha(alpha);
    }

    /**
     * 设置窗体透明度为0.8f
     */
    protected void setWindowAlpha() {
        float alpha = 0.8f;
        setWindowAlpha(alpha);
    }


    /**
     * 设置窗体透明度
     *
     * @param alpha 透明度（0.0-1.0）
     */
    private void setWindowAlpha(float alpha) {
        // The attributes are edited and written back with setAttributes, which is what makes the
        // new alpha take effect. Each call also sets the vertical margin to 100.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();// 获取窗口属性
        params.alpha = alpha;// 透明度
        params.verticalMargin = 100.0f;
        activity.getWindow().setAttributes(params);// 设置窗口属性
    }

    public void setOnControlTopicListener(OnControlTopicListener mOnControlTopicListener) {
        this.mOnControlTopicListener = mOnControlTopicListener;
    }

    /**
     * Returning false skips dimming and its restoration in every show method, except the shadow
     * overload when it is given a null shadow.
     */
    protected boolean needWindowAlpha() {
        return true;
    }
}
