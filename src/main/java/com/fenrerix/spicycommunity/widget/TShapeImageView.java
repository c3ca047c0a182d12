/*
 * ImageView that clips its drawing to a shape rebuilt on every onDraw. The shape is a rounded
 * rectangle with the given dp radius, 4dp by default, or a circle when the radius is CIRCLE.
 */
package com.fenrerix.spicycommunity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按形状裁剪的 ImageView：默认 4dp 圆角矩形，子类设 CIRCLE 则裁成圆形。
 */
public class TShapeImageView extends ImageView {

    /**
     * A negative marker value that is never used as a corner radius; it selects the circle branch.
     */
    protected static final float CIRCLE = -1;

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public TShapeImageView(Context context) {
        this(context, null);
    }

    public TShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    /**
     * @param radiusDp 圆角半径（dp），CIRCLE 表示圆形
     */
    protected TShapeImageView(Context context, AttributeSet attrs, float radiusDp) {
        super(context, attrs);
        // dp is converted to pixels once, e.g. 4dp at density 2 gives 8 px; CIRCLE is stored as it
        // is.
        mRadius = radiusDp == CIRCLE ? CIRCLE : radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        if (mRadius == CIRCLE) {
            // The circle's diameter is the shorter side and it is centered, so a 200x100 view
            // shows a 100 px circle in the middle.
            mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        // save and restoreToCount limit the clip to the image drawing only.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
