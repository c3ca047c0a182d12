/*
 * Binds the five views that PopularLiveFragment reads from its layout, and clears them again. bind
 * creates an InnerUnbinder. Its constructor looks up each view by id in source and stores it in
 * the matching field of the fragment, and unbind sets those same fields back to null. The
 * fragment's bound fields stay null until bind has run.
 */
package com.fenrerix.spicycommunity.projcode.live.view;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.EmptyLayout;
import com.fenrerix.spicycommunity.widget.swipetorefresh.RefreshFooterView;
import com.fenrerix.spicycommunity.widget.swipetorefresh.RefreshHeaderView;

public class PopularLiveFragment$$ViewBinder<T extends PopularLiveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PopularLiveFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is missing from source or the view has another
      // type, so every id here must exist in the inflated layout. The quoted field name only goes
      // into that failure message.
      target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
      target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
      target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", RefreshFooterView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.defaultEmptyLayout = finder.findRequiredViewAsType(source, R.id.default_empty_layout, "field 'defaultEmptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first call ends by clearing target, so a second unbind throws here rather than passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.swipeRefreshHeader = null;
      target.swipeTarget = null;
      target.swipeLoadMoreFooter = null;
      target.swipeToLoadLayout = null;
      target.defaultEmptyLayout = null;

      this.target = null;
    }
  }
}
