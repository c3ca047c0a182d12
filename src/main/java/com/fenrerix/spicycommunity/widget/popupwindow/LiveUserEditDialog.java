/*
 * Builds and shows a PopupWindow holding a title, either an editable text field or a read-only
 * text, and confirm and cancel buttons. Callers set options on the nested Builder, and build()
 * passes them to the private constructor. That constructor inflates the layout and wires the
 * buttons at once, so every option must be set before build(). The show methods dim the host
 * activity window to 0.8 alpha before showing, and the dismiss listener restores alpha 1 and hides
 * the soft keyboard. By default both buttons only dismiss the popup, through the Builder's
 * reference to the dialog it built.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.utils.SoftUtil;

/**
 * 功能：编辑弹窗，相当于PopupWindow的封装类
 */
public class LiveUserEditDialog {

    /**
     * Created once in initPop. Every show method and dismiss() use this same instance, so it must
     * exist before any of them run.
     */
    private PopupWindow mPopupWindow;
    private TextView event_et_title;
    private String content;
    private TextView tv_content;

    // 事件实现接口
    public interface OnPopConfirm {
        void onConfirm(String etContent);
    }

    // 事件实现接口
    public interface OnPopCancel {
        void onCancel();
    }

    // 消失后执行
    public interface OnDismissListener {
        void onDismiss();
    }

    private String title;
    private String hint;
    private int animationStyle;
    private int width;
    private int height;
    private OnPopConfirm onPopConfirm;
    private OnPopCancel onPopCancel;
    private OnDismissListener onDismissListener;
    private int inputType;
    /**
     * Chooses which of the edit field and the read-only content view is visible; the other one is
     * set GONE.
     */
    private boolean isEdit;
    private EditText event_et_et;
    private TextView event_et_cancel_tv;
    private TextView event_et_confirm_tv;
    private String confirmText;
    private String cancelText;

    private Activity activity;

    /**
     * Copies every Builder option first and calls initPop last, because the views read these
     * fields while they are set up.
     */
    private LiveUserEditDialog(Builder builder) {
        this.activity = builder.activity;
        this.title = builder.title;
        this.hint = builder.hint;
        this.onPopConfirm = builder.onPopConfirm;
        this.onPopCancel = builder.onPopCancel;
        this.onDismissListener = builder.onDismissListener;
        this.animationStyle = builder.animationStyle;
        this.width = builder.width;
        this.height = builder.height;
        this.inputType = builder.inputType;
        this.isEdit = builder.isEdit;
        this.content = builder.content;
        this.confirmText = builder.confirmText;
        this.cancelText = builder.cancelText;
        initPop();
    }

    private EditText editText;

    private void initPop() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.event_edit_pop, null);
        event_et_title = ((TextView) contentView.findViewById(R.id.event_et_title));
        event_et_cancel_tv = ((TextView) contentView.findViewById(R.id.event_et_cancel_tv));
        event_et_confirm_tv = ((TextView) contentView.findViewById(R.id.event_et_confirm_tv));
        event_et_et = ((EditText) contentView.findViewById(R.id.event_et_et));
        tv_content = ((TextView) contentView.findViewById(R.id.tv_content));

        if (isEdit) {
            event_et_et.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
        } else {
            event_et_et.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }

        event_et_confirm_tv.setText(confirmText);
        event_et_cancel_tv.setText(cancelText);

        // The input type and hint are applied to the edit field even in read-only mode, when the
        // field is hidden.
        event_et_et.setInputType(inputType);
        event_et_title.setText(title);
        tv_content.setText(content);

        event_et_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cancel handler, tapping cancel does nothing; the Builder's default
                // handler dismisses the popup.
                if (onPopCancel != null) {
                    onPopCancel.onCancel();
                }
            }
        });
        event_et_confirm_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onPopConfirm != null) {
                    // The callback always receives the edit field's text. In read-only mode the
                    // field is hidden and this class never writes to it, so the callback gets an
                    // empty string.
                    onPopConfirm.onConfirm(event_et_et.getText().toString());
                }
            }
        });

        event_et_et.setHint(hint);
        mPopupWindow = new PopupWindow(contentView, width, height);
        // Focusable lets the edit field take keyboard input. Outside touches are set not to close
        // the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);

        // Zero is the Builder default and keeps PopupWindow's own animation.
        if (animationStyle != 0) {
            mPopupWindow.setAnimationStyle(animationStyle);
        }

        // Runs on every dismissal, whatever the cause: the caller's listener first, then keyboard
        // hiding and undimming.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
                SoftUtil.hideSoftKeyboard(activity,event_et_et);
                setWindowNormal();
            }
        });
    }

    // 恢复为正常状态
    protected void setWindowNormal() {
        setWindowAlpha(1F);
    }

    // 设置窗口透明度
    private void setWindowAlpha(float alpha) {
        // Changes the attributes of the whole activity window, so dimming covers everything behind
        // the popup. verticalMargin is written on every call, including the restore to alpha 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        lp.verticalMargin = 100;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Tries the four-argument showAsDropDown with gravity, and if that throws, falls back to the
     * overload without gravity. update() is skipped only on SDK level N.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void showPopAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        setWindowAlpha();
        try {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        } catch (Throwable e) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            mPopupWindow.update();
        }
    }

    /**
     * Shows at a fixed position in the anchor's window. If showing with the requested gravity
     * throws, it retries centred with the same offsets.
     */
    public void showPopAsLocation(View anchor, int xOff, int yOff, int gravity) {
        setWindowAlpha();
        try {
            mPopupWindow.showAtLocation(anchor, gravity, xOff, yOff);
        } catch (Throwable e) {
            mPopupWindow.showAtLocation(anchor, Gravity.CENTER, xOff, yOff);
        }
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            mPopupWindow.update();
        }
    }

    /**
     * 显示在Activity低部
     */
    public void showPopAtDown(View contentView) {
        // Pins the popup to the bottom of the window that holds the given view, with zero offsets.
        setWindowAlpha();
        mPopupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            mPopupWindow.update();
        }
    }

    // 设置窗口半透明,区别设置透明为1.0F
    protected void setWindowAlpha() {
        setWindowAlpha(0.8F);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    // 建造者
    public static class Builder {

        /**
         * Set only by build(). The default confirm and cancel handlers dismiss through it.
         */
        private LiveUserEditDialog popupWindow;

        private Activity activity;

        private String title = "";
        private String hint = "";
        private String confirmText = "确定";
        private String cancelText = "取消";

        /**
         * Replacing this handler drops the automatic dismiss, so a custom handler must call
         * dismiss() itself to close the popup.
         */
        private OnPopConfirm onPopConfirm = new OnPopConfirm() {
            @Override
            public void onConfirm(String et_content) {
                popupWindow.dismiss();
            }
        };
        private OnPopCancel onPopCancel = new OnPopCancel() {
            @Override
            public void onCancel() {
                popupWindow.dismiss();
            }
        };
        /**
         * The default does nothing; dimming and keyboard handling still run in the popup's own
         * dismiss listener.
         */
        private OnDismissListener onDismissListener = new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        };
        private int animationStyle = 0;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private String content = "";
        private boolean isEdit = true;


        public Builder(Activity mactivity) {
            this.activity = mactivity;
        }

        public Builder setTittle(String msg) {
            title = msg;
            return this;
        }

        public Builder sethint(String msg) {
            hint = msg;
            return this;
        }

        public Builder setConfirmText(String text) {
            confirmText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setOnPopConfirm(OnPopConfirm onPopConfirm) {
            this.onPopConfirm = onPopConfirm;
            return this;
        }

        /**
         * This overload of setOnPopConfirm takes an OnPopCancel and sets the cancel handler; the
         * argument's type decides which overload runs.
         */
        public Builder setOnPopConfirm(OnPopCancel onPopCancel) {
            this.onPopCancel = onPopCancel;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setIsEdit(boolean isEdit) {
            this.isEdit = isEdit;
            return this;
        }


        /**
         * Each call creates a new dialog and repoints the default handlers to it, so those
         * defaults dismiss only the most recently built dialog.
         */
        public LiveUserEditDialog build() {
            this.popupWindow = new LiveUserEditDialog(this);

            return this.popupWindow;
        }

    }
}
