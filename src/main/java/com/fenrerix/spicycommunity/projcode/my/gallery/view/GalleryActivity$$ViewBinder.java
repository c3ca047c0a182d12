/*
 * Binds GalleryActivity's list and its swipe-to-load layout to their fields, and releases them
 * again. bind hands the work to InnerUnbinder, whose constructor sets both fields and whose unbind
 * clears them.
 */
package com.fenrerix.spicycommunity.projcode.my.gallery.view;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;

public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GalleryActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Both ids come from default_body_layout; a missing or mistyped view throws here.
      target.mSwipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
      target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Clearing target below marks the binder as used, so a second unbind throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSwipeTarget = null;
      target.mSwipeToLoadLayout = null;

      // Dropping the reference means this unbinder no longer keeps the activity reachable.
      this.target = null;
    }
  }
}
