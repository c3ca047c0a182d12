/*
 * Binds the six view fields of SelectChannelActivity to views looked up by ID through
 * ButterKnife's Finder, and clears them again on unbind. bind creates an InnerUnbinder whose
 * constructor does every lookup at once, so the fields are set as soon as bind returns. unbind
 * nulls each field and drops the held target, so the activity no longer points at its views.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.DeleteEditText;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

public class SelectChannelActivity$$ViewBinder<T extends com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.SelectChannelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.SelectChannelActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: findRequiredViewAsType throws when the ID is not found in source
      // or the view is not of the given class, and the quoted field name identifies the failing
      // field in that error.
      target.searchEdittext = finder.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEdittext'", DeleteEditText.class);
      target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.defaultEmptyLayout = finder.findRequiredViewAsType(source, R.id.default_empty_layout, "field 'defaultEmptyLayout'", EmptyLayout.class);
      target.mTvChannelName = finder.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
      target.mLlSelectedChannel = finder.findRequiredViewAsType(source, R.id.ll_selected_channel, "field 'mLlSelectedChannel'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws rather than passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.searchEdittext = null;
      target.swipeTarget = null;
      target.swipeToLoadLayout = null;
      target.defaultEmptyLayout = null;
      target.mTvChannelName = null;
      target.mLlSelectedChannel = null;

      // Dropping the target reference here is what makes any later unbind call fail the check
      // above.
      this.target = null;
    }
  }
}
