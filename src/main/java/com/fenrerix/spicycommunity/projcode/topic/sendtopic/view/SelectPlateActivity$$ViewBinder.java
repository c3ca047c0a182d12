/*
 * Binds six views of SelectPlateActivity to its fields by resource id and later clears them again.
 * bind creates an InnerUnbinder, whose constructor does every lookup through the Finder against
 * the given source. unbind nulls the same fields and the unbinder's own reference to the activity,
 * so bind must come first and unbind may run only once.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.DeleteEditText;

public class SelectPlateActivity$$ViewBinder<T extends SelectPlateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity between bind and unbind; a null target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends SelectPlateActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails if the id is missing or the view has another type, so the layout
      // must contain all six ids.
      target.searchEdittext = finder.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEdittext'", DeleteEditText.class);
      target.locationPlateRv = finder.findRequiredViewAsType(source, R.id.location_plate_rv, "field 'locationPlateRv'", RecyclerView.class);
      target.plateSelectedFl = finder.findRequiredViewAsType(source, R.id.plate_selected_fl, "field 'plateSelectedFl'", FrameLayout.class);
      target.searchAround = finder.findRequiredViewAsType(source, R.id.search_around, "field 'searchAround'", RecyclerView.class);
      target.plateLoadingTv = finder.findRequiredViewAsType(source, R.id.plate_loading_tv, "field 'plateLoadingTv'", TextView.class);
      target.topicTv = finder.findRequiredViewAsType(source, R.id.topic_tv, "field 'topicTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.searchEdittext = null;
      target.locationPlateRv = null;
      target.plateSelectedFl = null;
      target.searchAround = null;
      target.plateLoadingTv = null;
      target.topicTv = null;

      // Dropping the reference releases the activity and arms the check above.
      this.target = null;
    }
  }
}
