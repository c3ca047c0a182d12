/*
 * Connects the splash activity's view fields and click handlers to views found by id in a layout
 * source, and later clears them. bind passes everything to InnerUnbinder. Its constructor looks up
 * eight required views, stores them in the target's fields, and attaches click listeners to the ad
 * cover and the ad countdown text. Both listeners forward to the target's onClick. The unbinder
 * keeps its own references to those two clickable views, so unbind can remove their listeners
 * after nulling the target's fields. unbind clears target, so a second call throws.
 */
package com.fenrerix.spicycommunity.base.baseactivity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BaseSplashActivity$$ViewBinder<T extends BaseSplashActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a new unbinder, so each bind is paired with its own unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BaseSplashActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener, because the target's adCover field is already
     * null by that point.
     */
    private View adCoverView;

    private View adTimeView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.splashCover = finder.findRequiredViewAsType(source, R.id.splash_cover, "field 'splashCover'", ImageView.class);
      View view;
      // Uses the untyped lookup because the view is needed twice: it is cast into the field and it
      // also gets a click listener.
      view = finder.findRequiredView(source, R.id.ad_cover, "field 'adCover' and method 'onClick'");
      target.adCover = finder.castView(view, R.id.ad_cover, "field 'adCover'");
      adCoverView = view;
      // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
      // double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ad_time, "field 'adTime' and method 'onClick'");
      target.adTime = finder.castView(view, R.id.ad_time, "field 'adTime'");
      adTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.adContainer = finder.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
      target.guidePager = finder.findRequiredViewAsType(source, R.id.guide_pager, "field 'guidePager'", ViewPager.class);
      target.guidePageContainer = finder.findRequiredViewAsType(source, R.id.guide_page_container, "field 'guidePageContainer'", FrameLayout.class);
      target.guidePageIndicator = finder.findRequiredViewAsType(source, R.id.guide_page_indicator, "field 'guidePageIndicator'", MagicIndicator.class);
      target.mTvAdText = finder.findRequiredViewAsType(source, R.id.tv_ad_text, "field 'mTvAdText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so the second call fails here instead of
      // touching null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.splashCover = null;
      target.adCover = null;
      target.adTime = null;
      target.adContainer = null;
      target.guidePager = null;
      target.guidePageContainer = null;
      target.guidePageIndicator = null;
      target.mTvAdText = null;

      // Removing the listeners means the held views no longer point back to the activity through
      // the anonymous listener.
      adCoverView.setOnClickListener(null);
      adCoverView = null;
      adTimeView.setOnClickListener(null);
      adTimeView = null;

      this.target = null;
    }
  }
}
