/*
 * A Glide transformation that redraws a bitmap at its own size with rounded corners. The radius is
 * given in dp and converted to pixels once in the constructor. The rounded pixel radius is part of
 * the cache key, so different radii are cached separately.
 */
package com.fenrerix.spicycommunity.projcode.img.glidetransform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fenrerix.spicycommunity.utils.UIUtil;

/**
 * Glide 圆角图片
 */
public class GlideRadiusTransform extends BitmapTransformation {

    /**
     * Holds the radius in pixels after conversion, not the dp value passed in.
     */
    private final float mRadius;

    /**
     * @param radius 圆角半径（dp）
     */
    public GlideRadiusTransform(Context context, int radius) {
        super(context);
        // Converted once here with this context, so the radius stays fixed for the life of the
        // instance.
        this.mRadius = UIUtil.dip2px(context, radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output has the input's width and height; only the corners change.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // One rounded rectangle covers the whole bitmap, with the same radius on both axes of
        // every corner.
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // A pixel radius of 10.0 gives the class name followed by "10".
        return getClass().getName() + Math.round(mRadius);
    }
}
