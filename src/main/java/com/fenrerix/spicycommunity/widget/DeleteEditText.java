/*
 * EditText with a clear icon as its right compound drawable. The icon shows only while the field
 * is focused and not empty, and both focus and text changes keep it in sync. A tap released on the
 * icon's column empties the text and notifies DeleteXXClick. The view uses its own focus-listener
 * slot, so callers set their focus listener through setmOnFocusChangeListener, which it forwards
 * to.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenrerix.spicycommunity.R;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示删除图标，点它清空内容并回调 DeleteXXClick。
 * 焦点变化另外转给 setmOnFocusChangeListener 设的监听。
 */
public class DeleteEditText extends EditText implements View.OnFocusChangeListener {

    private Drawable mDeleteDrawable;
    private OnFocusChangeListener mOnFocusChangeListener;
    private DeleteXXClick mDeleteXXClick;

    public DeleteEditText(Context context) {
        this(context, null);
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable. One set in XML becomes the icon; otherwise the default
        // resource is used.
        mDeleteDrawable = getCompoundDrawables()[2];
        if (mDeleteDrawable == null) {
            mDeleteDrawable = getResources().getDrawable(R.drawable.widget_edit_delete);
        }
        // setCompoundDrawables draws drawables at the bounds they already have, so the icon is
        // given its intrinsic size here.
        mDeleteDrawable.setBounds(0, 0, mDeleteDrawable.getIntrinsicWidth(), mDeleteDrawable.getIntrinsicHeight());
        setDeleteVisible(false);
        // A view holds one focus listener, so a later setOnFocusChangeListener call would replace
        // this one and stop the icon updates.
        super.setOnFocusChangeListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is the icon's column between the total right padding and the plain right
        // padding. E.g. with width 300, total right padding 40 and padding 10, x must fall between
        // 260 and 290.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            if (mDeleteXXClick != null) {
                mDeleteXXClick.onDeleteClick();
            }
            // Returning true consumes the release, so super never processes it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setDeleteVisible(hasFocus && length() > 0);
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    private void setDeleteVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mDeleteDrawable : null, drawables[3]);
    }

    public void setmOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        mOnFocusChangeListener = onFocusChangeListener;
    }

    public void setDeleteXXClick(DeleteXXClick deleteXXClick) {
        mDeleteXXClick = deleteXXClick;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 父类构造时也会调到这里，那时图标还没准备好
        if (mDeleteDrawable != null) {
            setDeleteVisible(hasFocus() && text.length() > 0);
        }
    }

    public interface DeleteXXClick {
        void onDeleteClick();
    }
}
