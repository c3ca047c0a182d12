package com.fenrerix.spicycommunity.projcode.quanzi.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.CP_TLinearLayout;
import com.fenrerix.spicycommunity.widget.TViewPager;
import com.fenrerix.spicycommunity.widget.smartlayout.SmartTabLayout;

/**
 * Wires QuanziDetailActivity to its layout. bind creates an InnerUnbinder whose constructor looks
 * up every annotated view, stores it in the activity's field, and routes clicks on the float bar,
 * follow and contact views to the activity's onClick. unbind reverses this once: it nulls the
 * activity's view fields and detaches the three click listeners, after which a second call throws.
 */
public class QuanziDetailActivity$$ViewBinder<T extends QuanziDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps its own references to the three clickable views because unbind clears the activity's
   * fields before it removes their listeners.
   */
  protected static class InnerUnbinder<T extends QuanziDetailActivity> implements Unbinder {
    protected T target;

    private View quanziFloatbarView;
    private View postsDetailTvAttentionView;
    private View postsDetailTvContactView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups fail with an exception instead of leaving the field null; the quoted
      // description is the name ButterKnife reports in that message.
      target.postsDetailImTitleimg = finder.findRequiredViewAsType(source, R.id.posts_detail_im_titleimg, "field 'postsDetailImTitleimg'", ImageView.class);
      View view;
      // Clickable views are fetched as plain View first, then cast, so the same instance can both
      // fill the field and take a listener.
      view = finder.findRequiredView(source, R.id.quanzi_floatbar, "field 'quanziFloatbar' and method 'onClick'");
      target.quanziFloatbar = finder.castView(view, R.id.quanzi_floatbar, "field 'quanziFloatbar'");
      quanziFloatbarView = view;
      // ButterKnife's debouncing listener drops a click that arrives while a previous click is
      // still being handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.postsDetailTvTitle = finder.findRequiredViewAsType(source, R.id.posts_detail_tv_title, "field 'postsDetailTvTitle'", TextView.class);
      target.postsDetailTvPostnum = finder.findRequiredViewAsType(source, R.id.posts_detail_tv_postnum, "field 'postsDetailTvPostnum'", TextView.class);
      target.postsDetailTvMembernum = finder.findRequiredViewAsType(source, R.id.posts_detail_tv_membernum, "field 'postsDetailTvMembernum'", TextView.class);
      view = finder.findRequiredView(source, R.id.posts_detail_tv_attention, "field 'postsDetailTvAttention' and method 'onClick'");
      target.postsDetailTvAttention = finder.castView(view, R.id.posts_detail_tv_attention, "field 'postsDetailTvAttention'");
      postsDetailTvAttentionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.postsDetailTvDescription = finder.findRequiredViewAsType(source, R.id.posts_detail_tv_description, "field 'postsDetailTvDescription'", TextView.class);
      view = finder.findRequiredView(source, R.id.posts_detail_tv_contact, "field 'postsDetailTvContact' and method 'onClick'");
      target.postsDetailTvContact = finder.castView(view, R.id.posts_detail_tv_contact, "field 'postsDetailTvContact'");
      postsDetailTvContactView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.postsDetailSmartlayout = finder.findRequiredViewAsType(source, R.id.TLinearLayout_PagerIndictor, "field 'postsDetailSmartlayout'", SmartTabLayout.class);
      target.postsDetailViewpager = finder.findRequiredViewAsType(source, R.id.TLinearLayout_Pager, "field 'postsDetailViewpager'", TViewPager.class);
      target.activityPostsDetail = finder.findRequiredViewAsType(source, R.id._swipe_target, "field 'activityPostsDetail'", CP_TLinearLayout.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is null only after a completed unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.postsDetailImTitleimg = null;
      target.quanziFloatbar = null;
      target.postsDetailTvTitle = null;
      target.postsDetailTvPostnum = null;
      target.postsDetailTvMembernum = null;
      target.postsDetailTvAttention = null;
      target.postsDetailTvDescription = null;
      target.postsDetailTvContact = null;
      target.postsDetailSmartlayout = null;
      target.postsDetailViewpager = null;
      target.activityPostsDetail = null;
      target.swipeToLoadLayout = null;

      // Listeners are removed through the saved views, since the activity's fields were just set
      // to null.
      quanziFloatbarView.setOnClickListener(null);
      quanziFloatbarView = null;
      postsDetailTvAttentionView.setOnClickListener(null);
      postsDetailTvAttentionView = null;
      postsDetailTvContactView.setOnClickListener(null);
      postsDetailTvContactView = null;

      // Clearing target last makes any later unbind call throw.
      this.target = null;
    }
  }
}
