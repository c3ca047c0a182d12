/*
 * Binds fifteen views of a ChannelDetailActivity to its fields, and later clears them. bind
 * creates an InnerUnbinder. Its constructor looks up each view in source by resource id, checks it
 * against the field's type and stores it in the target. unbind nulls the same fields and then
 * drops the target, so each bind can be undone only once. The field set must match the @BindView
 * fields in the activity, because both sides name them directly.
 */
package com.fenrerix.spicycommunity.projcode.channel.view;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.CP_TLinearLayout;
import com.fenrerix.spicycommunity.widget.TRoundImageView;
import com.fenrerix.spicycommunity.widget.TViewPager;
import com.fenrerix.spicycommunity.widget.smartlayout.SmartTabLayout;

/**
 * Generic over T so subclasses of the activity can reuse the same bindings, since they inherit the
 * same fields.
 */
public class ChannelDetailActivity$$ViewBinder<T extends ChannelDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call returns a fresh unbinder that holds the target. The caller must keep it to
        // release the views later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ChannelDetailActivity> implements Unbinder {
        protected T target;

        /**
         * Lookups run in field declaration order. Butter Knife's required lookups fail when an id
         * is absent from source or the view has the wrong type, and the quoted field name labels
         * that error.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.channelCover = finder.findRequiredViewAsType(source, R.id.channel_cover, "field 'channelCover'", TRoundImageView.class);
            target.channelTitle = finder.findRequiredViewAsType(source, R.id.channel_title, "field 'channelTitle'", TextView.class);
            target.channelPostCount = finder.findRequiredViewAsType(source, R.id.channel_post_count, "field 'channelPostCount'", TextView.class);
            target.channelMemberCount = finder.findRequiredViewAsType(source, R.id.channel_member_count, "field 'channelMemberCount'", TextView.class);
            target.channelWatch = finder.findRequiredViewAsType(source, R.id.channel_watch, "field 'channelWatch'", TextView.class);
            target.channelDescription = finder.findRequiredViewAsType(source, R.id.channel_description, "field 'channelDescription'", TextView.class);
            target.channelCreator = finder.findRequiredViewAsType(source, R.id.channel_creator, "field 'channelCreator'", TextView.class);
            target.contactCreator = finder.findRequiredViewAsType(source, R.id.contact_creator, "field 'contactCreator'", TextView.class);
            target.TLinearLayoutTop = finder.findRequiredViewAsType(source, R.id.TLinearLayout_Top, "field 'TLinearLayoutTop'", LinearLayout.class);
            target.body_container = finder.findRequiredViewAsType(source, R.id.body_container, "field 'body_container'", CP_TLinearLayout.class);
            target.crreatePost = finder.findRequiredViewAsType(source, R.id.crreate_post, "field 'crreatePost'", ImageView.class);
            target.swipe_target = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", FrameLayout.class);
            target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
            target.TLinearLayoutPagerIndictor = finder.findRequiredViewAsType(source, R.id.TLinearLayout_PagerIndictor, "field 'TLinearLayoutPagerIndictor'", SmartTabLayout.class);
            target.TLinearLayoutPager = finder.findRequiredViewAsType(source, R.id.TLinearLayout_Pager, "field 'TLinearLayoutPager'", TViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so the unbinder is single-use.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Nulling every bound field drops the activity's references to its views, even if the
            // activity object itself stays referenced.
            target.channelCover = null;
            target.channelTitle = null;
            target.channelPostCount = null;
            target.channelMemberCount = null;
            target.channelWatch = null;
            target.channelDescription = null;
            target.channelCreator = null;
            target.contactCreator = null;
            target.TLinearLayoutTop = null;
            target.body_container = null;
            target.crreatePost = null;
            target.swipe_target = null;
            target.swipeToLoadLayout = null;
            target.TLinearLayoutPagerIndictor = null;
            target.TLinearLayoutPager = null;

            // Clearing the reference marks this unbinder as spent, and the null check above relies
            // on it.
            this.target = null;
        }
    }
}
