// Stand-in for the MagicIndicator library's LinePagerIndicator (not served by the registry): a
// line at the bottom under the current title that follows the page scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The line is a plain rectangle 3dp high. There is no MODE_EXACTLY and no setter for height,
 * width, offsets, round corners or interpolators, all of which the library's indicator has.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private List<Integer> mColors = new ArrayList<>();
    private List<View> mTitles = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /** One colour per page, the last one repeating; the line blends them while it moves. */
    public void setColors(Integer... colors) {
        mColors = java.util.Arrays.asList(colors);
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitles = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    private float[] edges(int index) {
        View title = mTitles.get(Math.min(index, mTitles.size() - 1));
        float left = title.getLeft();
        float right = title.getRight();
        if (mMode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            float width = text.getPaint().measureText(String.valueOf(text.getText()));
            float center = (left + right) / 2;
            left = center - width / 2;
            right = center + width / 2;
        }
        return new float[]{left, right};
    }

    private int colorAt(int index) {
        return mColors.get(Math.min(index, mColors.size() - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles.isEmpty()) {
            return;
        }
        float[] from = edges(mPosition);
        float[] to = edges(mPosition + 1);
        if (!mColors.isEmpty()) {
            mPaint.setColor((Integer) new ArgbEvaluator().evaluate(mOffset, colorAt(mPosition), colorAt(mPosition + 1)));
        }
        float left = from[0] + (to[0] - from[0]) * mOffset;
        float right = from[1] + (to[1] - from[1]) * mOffset;
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
