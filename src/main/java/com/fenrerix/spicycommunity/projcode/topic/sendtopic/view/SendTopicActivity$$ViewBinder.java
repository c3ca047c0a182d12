/*
 * Connects the view fields of SendTopicActivity to the views in the given source and routes clicks
 * on topic_address to the activity's onClick. The constructor runs the lookups in a fixed order,
 * and unbind clears the same fields again. Each lookup is a required one, so a view id missing
 * from the layout makes the binding fail instead of leaving a null field.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

/**
 * Returns a fresh InnerUnbinder for each bind call, so every binding of a target can be undone on
 * its own.
 */
public class SendTopicActivity$$ViewBinder<T extends SendTopicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SendTopicActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the address view so that unbind can detach its click listener. The target field alone
     * is not enough, because unbind sets that field to null first.
     */
    private View view2131558785;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.topicTitle = finder.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", EditText.class);
      target.topicContent = finder.findRequiredViewAsType(source, R.id.topic_content, "field 'topicContent'", EditText.class);
      target.topicPicContainer = finder.findRequiredViewAsType(source, R.id.topic_pic_container, "field 'topicPicContainer'", RecyclerView.class);
      View view;
      // The address view is fetched as a plain View because it serves two purposes: it is cast
      // into the topicAddress field and it receives the click listener.
      view = finder.findRequiredView(source, R.id.topic_address, "field 'topicAddress' and method 'onClick'");
      target.topicAddress = (TextView) finder.castView(view, R.id.topic_address, "field 'topicAddress'");
      view2131558785 = view;
      // The debouncing listener forwards a click to target.onClick, which drops rapid repeat taps
      // on the address row.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick();
        }
      });
      target.topicAddressContainer = finder.findRequiredViewAsType(source, R.id.topic_address_container, "field 'topicAddressContainer'", RelativeLayout.class);
      target.selectedTagContainer = finder.findRequiredViewAsType(source, R.id.selected_tagContainer, "field 'selectedTagContainer'", LinearLayout.class);
      target.saveDrafTv = finder.findRequiredViewAsType(source, R.id.save_draf_tv, "field 'saveDrafTv'", TextView.class);
      target.topicPlate = finder.findRequiredViewAsType(source, R.id.topic_plate, "field 'topicPlate'", TextView.class);
      target.selectPlateRl = finder.findRequiredViewAsType(source, R.id.select_plate_rl, "field 'selectPlateRl'", RelativeLayout.class);
      target.tagList = finder.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", RecyclerView.class);
      target.mDefaultEmptyLayout = finder.findRequiredViewAsType(source, R.id.default_empty_layout, "field 'mDefaultEmptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws, so each unbinder can be used
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topicTitle = null;
      target.topicContent = null;
      target.topicPicContainer = null;
      target.topicAddress = null;
      target.topicAddressContainer = null;
      target.selectedTagContainer = null;
      target.saveDrafTv = null;
      target.topicPlate = null;
      target.selectPlateRl = null;
      target.tagList = null;
      target.mDefaultEmptyLayout = null;

      // The listener is removed before the reference is dropped, so the retained view no longer
      // calls back into the released activity.
      view2131558785.setOnClickListener(null);
      view2131558785 = null;

      this.target = null;
    }
  }
}
