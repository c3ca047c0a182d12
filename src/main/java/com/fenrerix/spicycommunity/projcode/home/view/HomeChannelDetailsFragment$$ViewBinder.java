/*
 * Binds the three view fields of HomeChannelDetailsFragment to their layout views and clears them
 * again. bind creates an InnerUnbinder whose constructor fills the fields. Its unbind sets them to
 * null and may run only once.
 */
package com.fenrerix.spicycommunity.projcode.home.view;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

public class HomeChannelDetailsFragment$$ViewBinder<T extends HomeChannelDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeChannelDetailsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so a missing view or a view of another class fails here
      // at bind time.
      target.mDefaultEmptyLayout = finder.findRequiredViewAsType(source, R.id.default_empty_layout, "field 'mDefaultEmptyLayout'", EmptyLayout.class);
      target.mSwipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
      target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the unbound flag, so a second unbind throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mDefaultEmptyLayout = null;
      target.mSwipeTarget = null;
      target.mSwipeToLoadLayout = null;

      this.target = null;
    }
  }
}
