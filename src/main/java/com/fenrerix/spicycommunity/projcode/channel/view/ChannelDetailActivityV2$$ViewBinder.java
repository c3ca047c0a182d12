/*
 * Attaches the views of a ChannelDetailActivityV2 screen to the activity's fields, wires its click
 * handler, and later undoes both. bind hands the work to InnerUnbinder, whose constructor looks up
 * each view in source through ButterKnife's Finder, casts it to the field's type and stores it on
 * the target. Three of the views also get a DebouncingOnClickListener that forwards to
 * target.onClick, and the unbinder keeps those three views so unbind can remove the listeners
 * again. unbind clears the fields and listeners and then drops target, so each binding can be
 * unbound only once.
 */
package com.fenrerix.spicycommunity.projcode.channel.view;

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

public class ChannelDetailActivityV2$$ViewBinder<T extends ChannelDetailActivityV2> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call makes a new unbinder, so a binding is undone by calling unbind on the object
        // this call returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChannelDetailActivityV2> implements Unbinder {
        /**
         * Becomes null at the end of unbind, and that null is what makes a second unbind throw.
         */
        protected T target;
        /**
         * Kept only so unbind can remove the click listener from the floating bar view; the next
         * two fields do the same for the contact text and the attention row.
         */
        private View view2131558738;
        private View view2131558737;
        private View view2131558860;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The required lookup fails with an error when the id is missing or the view has
            // another type, and the quoted text names the field in that error.
            target.postsDetailImTitleimg = (ImageView) finder.findRequiredViewAsType(source, R.id.posts_detail_im_titleimg, "field 'postsDetailImTitleimg'", ImageView.class);
            // The view is looked up once and then cast, because the same instance must both fill
            // the field and receive the click listener.
            View view = finder.findRequiredView(source, R.id.quanzi_floatbar, "field 'quanziFloatbar' and method 'onClick'");
            target.quanziFloatbar = (ImageView) finder.castView(view, R.id.quanzi_floatbar, "field 'quanziFloatbar'");
            view2131558738 = view;
            // ButterKnife's debouncing listener ignores a click that comes too soon after another
            // one, so a fast double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.postsDetailTvTitle = (TextView) finder.findRequiredViewAsType(source, R.id.posts_detail_tv_title, "field 'postsDetailTvTitle'", TextView.class);
            target.postsDetailTvPostnum = (TextView) finder.findRequiredViewAsType(source, R.id.posts_detail_tv_postnum, "field 'postsDetailTvPostnum'", TextView.class);
            target.postsDetailTvMembernum = (TextView) finder.findRequiredViewAsType(source, R.id.posts_detail_tv_membernum, "field 'postsDetailTvMembernum'", TextView.class);
            target.postsDetailTvAttention = (TextView) finder.findRequiredViewAsType(source, R.id.posts_detail_tv_attention, "field 'postsDetailTvAttention'", TextView.class);
            target.postsDetailTvDescription = (TextView) finder.findRequiredViewAsType(source, R.id.posts_detail_tv_description, "field 'postsDetailTvDescription'", TextView.class);
            target.postsDetailTvCreator = (TextView) finder.findRequiredViewAsType(source, R.id.posts_detail_tv_creator, "field 'postsDetailTvCreator'", TextView.class);
            view = finder.findRequiredView(source, R.id.posts_detail_tv_contact, "field 'postsDetailTvContact' and method 'onClick'");
            target.postsDetailTvContact = (TextView) finder.castView(view, R.id.posts_detail_tv_contact, "field 'postsDetailTvContact'");
            view2131558737 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.postsDetailSmartlayout = (SmartTabLayout) finder.findRequiredViewAsType(source, R.id.TLinearLayout_PagerIndictor, "field 'postsDetailSmartlayout'", SmartTabLayout.class);
            target.postsDetailViewpager = (TViewPager) finder.findRequiredViewAsType(source, R.id.TLinearLayout_Pager, "field 'postsDetailViewpager'", TViewPager.class);
            view = finder.findRequiredView(source, R.id.posts_detail_ll_attention, "field 'mPostsDetailLlAttention' and method 'onClick'");
            target.mPostsDetailLlAttention = (LinearLayout) finder.castView(view, R.id.posts_detail_ll_attention, "field 'mPostsDetailLlAttention'");
            view2131558860 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.swipeToLoadLayout = (SwipeToLoadLayout) finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        }

        @Override
        public void unbind() {
            // Reads the field into a local so the check and all the clearing below act on the same
            // target.
            T target = this.target;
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

            // The listeners hold the target, so removing them stops these views from reaching the
            // activity after unbind.
            view2131558738.setOnClickListener(null);
            view2131558738 = null;
            view2131558737.setOnClickListener(null);
            view2131558737 = null;
            view2131558860.setOnClickListener(null);
            view2131558860 = null;

            this.target = null;
        }
    }
}
