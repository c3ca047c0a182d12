/*
 * Binds the views of a QuanziDetailActivityV2 layout into the activity's fields and connects three
 * clickable views to the activity's onClick. bind creates an InnerUnbinder, and its constructor
 * does all the lookups against source through the Finder. It assigns each field and keeps a
 * reference to every view that got a listener. unbind reverses this: it nulls every bound field,
 * detaches the three listeners and drops the target, so it can run only once per binding.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.TViewPager;
import com.fenrerix.spicycommunity.widget.smartlayout.SmartTabLayout;

/**
 * The generic bound lets the same binding serve the activity or any subclass that inherits these
 * fields.
 */
public class QuanziDetailActivityV2$$ViewBinder<T extends com.fenrerix.spicycommunity.projcode.quanzi.detail.QuanziDetailActivityV2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding work happens in the InnerUnbinder constructor, and the returned object is the
    // only handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.fenrerix.spicycommunity.projcode.quanzi.detail.QuanziDetailActivityV2> implements Unbinder {
    protected T target;

    /**
     * These three fields keep the views that got click listeners (float bar, contact text,
     * attention layout), so unbind can still detach them after the target's fields are nulled.
     */
    private View view2131558716;

    private View view2131558715;

    private View view2131558962;

    /**
     * Every lookup is required. A missing id fails with an error that quotes the description
     * string, so the layout must contain all fourteen ids.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.postsDetailImTitleimg = finder.findRequiredViewAsType(source, R.id.posts_detail_im_titleimg, "field 'postsDetailImTitleimg'", ImageView.class);
      // A clickable view is fetched as a plain View and then cast into the field, so the same
      // object can also be stored and given a listener.
      view = finder.findRequiredView(source, R.id.quanzi_floatbar, "field 'quanziFloatbar' and method 'onClick'");
      target.quanziFloatbar = finder.castView(view, R.id.quanzi_floatbar, "field 'quanziFloatbar'");
      view2131558716 = view;
      // The debouncing listener ignores taps that come in quick succession. All three listeners
      // call the same target.onClick, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.postsDetailTvTitle = finder.findRequiredViewAsType(source, R.id.posts_detail_tv_title, "field 'postsDetailTvTitle'", TextView.class);
      target.postsDetailTvPostnum = finder.findRequiredViewAsType(source, R.id.posts_detail_tv_postnum, "field 'postsDetailTvPostnum'", TextView.class);
      target.postsDetailTvMembernum = finder.findRequiredViewAsType(source, R.id.posts_detail_tv_membernum, "field 'postsDetailTvMembernum'", TextView.class);
      target.postsDetailTvAttention = finder.findRequiredViewAsType(source, R.id.posts_detail_tv_attention, "field 'postsDetailTvAttention'", TextView.class);
      target.postsDetailTvDescription = finder.findRequiredViewAsType(source, R.id.posts_detail_tv_description, "field 'postsDetailTvDescription'", TextView.class);
      target.postsDetailTvCreator = finder.findRequiredViewAsType(source, R.id.posts_detail_tv_creator, "field 'postsDetailTvCreator'", TextView.class);
      view = finder.findRequiredView(source, R.id.posts_detail_tv_contact, "field 'postsDetailTvContact' and method 'onClick'");
      target.postsDetailTvContact = finder.castView(view, R.id.posts_detail_tv_contact, "field 'postsDetailTvContact'");
      view2131558715 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.postsDetailSmartlayout = finder.findRequiredViewAsType(source, R.id.TLinearLayout_PagerIndictor, "field 'postsDetailSmartlayout'", SmartTabLayout.class);
      target.postsDetailViewpager = finder.findRequiredViewAsType(source, R.id.TLinearLayout_Pager, "field 'postsDetailViewpager'", TViewPager.class);
      view = finder.findRequiredView(source, R.id.posts_detail_ll_attention, "field 'mPostsDetailLlAttention' and method 'onClick'");
      target.mPostsDetailLlAttention = finder.castView(view, R.id.posts_detail_ll_attention, "field 'mPostsDetailLlAttention'");
      view2131558962 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      target.ll_controller = finder.findRequiredViewAsType(source, R.id.ll_controller, "field 'll_controller'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after an earlier unbind, so a second call throws instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.postsDetailImTitleimg = null;
      target.quanziFloatbar = null;
      target.postsDetailTvTitle = null;
      target.postsDetailTvPostnum = null;
      target.postsDetailTvMembernum = null;
      target.postsDetailTvAttention = null;
      target.postsDetailTvDescription = null;
      target.postsDetailTvCreator = null;
      target.postsDetailTvContact = null;
      target.postsDetailSmartlayout = null;
      target.postsDetailViewpager = null;
      target.mPostsDetailLlAttention = null;
      target.swipeToLoadLayout = null;
      target.ll_controller = null;

      // Removing the listeners stops the views from holding the anonymous classes that capture
      // target.
      view2131558716.setOnClickListener(null);
      view2131558716 = null;
      view2131558715.setOnClickListener(null);
      view2131558715 = null;
      view2131558962.setOnClickListener(null);
      view2131558962 = null;

      // Clearing target last is what makes the check above reject a repeated unbind.
      this.target = null;
    }
  }
}
