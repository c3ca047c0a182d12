/*
 * Connects SearchFragment's annotated fields to views found by id in the given source. The four
 * views are looked up when bind creates an InnerUnbinder, and unbind later clears them and drops
 * the fragment reference. The toolbar views are not handled here; the fragment finds those itself.
 */
package com.fenrerix.spicycommunity.projcode.search;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout missing one of these ids makes binding fail rather
      // than leave a null field.
      target.mWvView = finder.findRequiredViewAsType(source, R.id.wv_view, "field 'mWvView'", WebView.class);
      target.mRvHistory = finder.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
      target.mTvNoContent = finder.findRequiredViewAsType(source, R.id.tv_no_content, "field 'mTvNoContent'", TextView.class);
      target.mViewEmpty = finder.findRequiredView(source, R.id.rl_empty, "field 'mViewEmpty'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mWvView = null;
      target.mRvHistory = null;
      target.mTvNoContent = null;
      target.mViewEmpty = null;

      this.target = null;
    }
  }
}
