/*
 * ImageView that is always center-cropped. It darkens itself with a gray multiply filter while
 * pressed and clears the filter on release or cancel. setImageUrl shows a placeholder at once and
 * then loads the remote image through GlideUtils. The attach flag is updated in the window
 * callbacks and read only in the load log line.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.LogUtil;

public class ColorFilterImageView extends ImageView {

    private String url;
    private boolean isAttachedToWindow; // 是否添加到window上


    private Context context;

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The super constructor has already applied any scaleType from attrs; this call replaces
        // it with CENTER_CROP.
        super.setScaleType(ScaleType.CENTER_CROP);

    }

    public ColorFilterImageView(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // MULTIPLY with GRAY scales every color channel down, dimming the image as press
                // feedback.
                setColorFilter(new PorterDuffColorFilter(Color.GRAY,
                        PorterDuff.Mode.MULTIPLY));
                break;

            case MotionEvent.ACTION_CANCEL:
            // CANCEL is handled too, so the tint also clears when a parent such as a scrolling
            // list takes the gesture away.
            case MotionEvent.ACTION_UP:
                setColorFilter(null);
                break;
        }
        // ImageView returns true here only when the view is clickable or long-clickable. Only then
        // do the later UP and CANCEL events reach this view and clear the tint.
        return super.onTouchEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        isAttachedToWindow = true;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        isAttachedToWindow = false;
        super.onDetachedFromWindow();
    }

    public void setImageUrl(String url) {

        // The placeholder is set first so a reused view never keeps its old image while loading.
        // For null or empty input the placeholder stays and url keeps its previous value.
        setImageResource(R.mipmap.default_300x300);

        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            LogUtil.eLog("setImageUrl:" + url + isAttachedToWindow);
            GlideUtils.disPlayNormalImage(url, this, context, R.mipmap.default_300x300);
        }
    }


}
