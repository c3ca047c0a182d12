/*
 * Generated ButterKnife binder for SelectAddressActivity: bind creates an InnerUnbinder whose
 * constructor looks up five required views in the source and writes them into the activity's
 * fields. unbind later clears those same fields and the held target, so it may be called only once
 * per bind.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.DeleteEditText;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

public class SelectAddressActivity$$ViewBinder<T extends SelectAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectAddressActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required and is cast to the given class, so the layout must contain all five
     * ids with matching view types; the quoted field name labels the failure for that view.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.searchEdittext = finder.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEdittext'", DeleteEditText.class);
      target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.defaultEmptyLayout = finder.findRequiredViewAsType(source, R.id.default_empty_layout, "field 'defaultEmptyLayout'", EmptyLayout.class);
      target.mSearchAround = finder.findRequiredViewAsType(source, R.id.search_around, "field 'mSearchAround'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.searchEdittext = null;
      target.swipeTarget = null;
      target.swipeToLoadLayout = null;
      target.defaultEmptyLayout = null;
      target.mSearchAround = null;

      this.target = null;
    }
  }
}
