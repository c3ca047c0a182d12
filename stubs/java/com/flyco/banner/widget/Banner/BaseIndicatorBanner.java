// Stand-in for the FlycoBanner library's BaseIndicatorBanner (not served by the registry): a
// ViewPager over the items of setSource(), with a bar at the bottom that holds the title of the
// current item and one dot per item. startScroll() shows the items and pages them every five
// seconds, going round; pauseScroll() stops paging.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.banner.anim.BaseAnimator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends RelativeLayout {
    private static final long PERIOD_MS = 5000;
    protected List<E> mDatas = new ArrayList<>();
    private final ViewPager mViewPager;
    private final TextView mTitle;
    private final LinearLayout mIndicators;
    private Class<? extends BaseAnimator> mSelectAnimClass;
    private Class<? extends ViewPager.PageTransformer> mTransformerClass;
    private boolean mAutoScroll;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            if (mAutoScroll && count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                postDelayed(this, PERIOD_MS);
            }
        }
    };

    public BaseIndicatorBanner(Context context) {
        this(context, null, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int pad = dp(8);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        bar.setBackgroundColor(0x66000000);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bar, barParams);

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mIndicators = new LinearLayout(context);
        bar.addView(mIndicators);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    /** Sets the title of the item at position into tv. */
    public abstract void onTitleSlect(TextView tv, int position);

    /** Makes the page of the item at position. */
    public abstract View onCreateItemView(int position);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setSource(List<E> list) {
        mDatas = list;
        return self();
    }

    public T setSelectAnimClass(Class<? extends BaseAnimator> selectAnimClass) {
        mSelectAnimClass = selectAnimClass;
        return self();
    }

    public T setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        mTransformerClass = transformerClass;
        return self();
    }

    public void startScroll() {
        removeCallbacks(mScrollTask);
        mViewPager.setPageTransformer(true, newInstance(mTransformerClass));
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = onCreateItemView(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mIndicators.removeAllViews();
        int size = dp(6);
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size;
            mIndicators.addView(dot, params);
        }
        if (!mDatas.isEmpty()) {
            showSelected(0);
        }
        mAutoScroll = true;
        postDelayed(mScrollTask, PERIOD_MS);
    }

    public void pauseScroll() {
        mAutoScroll = false;
        removeCallbacks(mScrollTask);
    }

    private void showSelected(int position) {
        onTitleSlect(mTitle, position);
        for (int i = 0; i < mIndicators.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0xff888888);
            mIndicators.getChildAt(i).setBackground(dot);
        }
        BaseAnimator anim = newInstance(mSelectAnimClass);
        if (anim != null && position < mIndicators.getChildCount()) {
            anim.playOn(mIndicators.getChildAt(position));
        }
    }

    private static <A> A newInstance(Class<? extends A> clazz) {
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz + " cannot be made", e);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mScrollTask);
        if (mAutoScroll) {
            postDelayed(mScrollTask, PERIOD_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mScrollTask);
    }
}
