/*
 * Binds the views of the circle screen layout to the fields of a QuanZiFragment and routes taps on
 * five of them to its onClick method, then undoes both on request. bind creates an InnerUnbinder
 * whose constructor does every lookup against the given source. The returned Unbinder must be
 * kept, and unbind may be called only once, since a second call throws. The five clickable views
 * are also stored in the unbinder's own fields, so their listeners can still be cleared after the
 * fragment's fields are nulled.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.mian;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.TShapeImageView;

public class QuanZiFragment$$ViewBinder<T extends QuanZiFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call makes a fresh unbinder, so the lookups and listener setup run once per bind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QuanZiFragment> implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * This and the next four fields keep the clickable views apart from the target's fields, so
     * unbind can detach their listeners after the target fields are set to null.
     */
    private View quanziImTopimgLeftView;

    private View quanziImTopimgRightView;

    private View quanziTvFindmoreView;

    private View quanziTvChangeView;

    private View quanziLlSearchView;

    /**
     * Finds each view by id in source and assigns it to the matching package-visible fragment
     * field. The description strings appear in the error raised when a required view is missing or
     * has the wrong type.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.quanzi_im_topimg_left, "field 'quanziImTopimgLeft' and method 'onClick'");
      target.quanziImTopimgLeft = (TShapeImageView) finder.castView(view, R.id.quanzi_im_topimg_left, "field 'quanziImTopimgLeft'");
      quanziImTopimgLeftView = view;
      // Every listener forwards to the same target.onClick, which tells the views apart by id. The
      // debouncing base class drops further clicks until the main thread has handled the current
      // one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.quanzi_im_topimg_right, "field 'quanziImTopimgRight' and method 'onClick'");
      target.quanziImTopimgRight = (TShapeImageView) finder.castView(view, R.id.quanzi_im_topimg_right, "field 'quanziImTopimgRight'");
      quanziImTopimgRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views with no click handler use findRequiredViewAsType, which finds and casts in one step.
      target.quanziRvAttention = finder.findRequiredViewAsType(source, R.id.quanzi_rv_attention, "field 'quanziRvAttention'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.quanzi_tv_findmore, "field 'quanziTvFindmore' and method 'onClick'");
      target.quanziTvFindmore = (TextView) finder.castView(view, R.id.quanzi_tv_findmore, "field 'quanziTvFindmore'");
      quanziTvFindmoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.quanzi_tv_change, "field 'quanziTvChange' and method 'onClick'");
      target.quanziTvChange = (TextView) finder.castView(view, R.id.quanzi_tv_change, "field 'quanziTvChange'");
      quanziTvChangeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.quanziLlChange = finder.findRequiredViewAsType(source, R.id.quanzi_ll_change, "field 'quanziLlChange'", LinearLayout.class);
      target.quanziRvInterest = finder.findRequiredViewAsType(source, R.id.quanzi_rv_interest, "field 'quanziRvInterest'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.quanzi_ll_search, "field 'quanziLlSearch' and method 'onClick'");
      target.quanziLlSearch = (LinearLayout) finder.castView(view, R.id.quanzi_ll_search, "field 'quanziLlSearch'");
      quanziLlSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.fragmentQuanzi = finder.findRequiredViewAsType(source, R.id.fragment_quanzi, "field 'fragmentQuanzi'", LinearLayout.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.quanziAdvertTag = finder.findRequiredViewAsType(source, R.id.quanzi_advert_tag, "field 'quanziAdvertTag'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Rejects a second unbind, which would otherwise reach the already nulled view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.quanziImTopimgLeft = null;
      target.quanziImTopimgRight = null;
      target.quanziRvAttention = null;
      target.quanziTvFindmore = null;
      target.quanziTvChange = null;
      target.quanziLlChange = null;
      target.quanziRvInterest = null;
      target.quanziLlSearch = null;
      target.fragmentQuanzi = null;
      target.swipeToLoadLayout = null;
      target.quanziAdvertTag = null;

      // Each anonymous listener holds the target, so removing the listeners stops these views from
      // keeping the fragment reachable.
      quanziImTopimgLeftView.setOnClickListener(null);
      quanziImTopimgLeftView = null;
      quanziImTopimgRightView.setOnClickListener(null);
      quanziImTopimgRightView = null;
      quanziTvFindmoreView.setOnClickListener(null);
      quanziTvFindmoreView = null;
      quanziTvChangeView.setOnClickListener(null);
      quanziTvChangeView = null;
      quanziLlSearchView.setOnClickListener(null);
      quanziLlSearchView = null;

      // Cleared last so that the guard above rejects any later call.
      this.target = null;
    }
  }
}
