/*
 * Attaches the views of QuanziSearchActivity's layout to its fields and sends clicks on three of
 * them to its onClick, then undoes all of this on unbind. bind builds an InnerUnbinder, and its
 * constructor does every lookup against the given source through the Finder. The unbinder keeps
 * the target and the three clickable views, so unbind can null the fields and detach the
 * listeners. unbind may run only once per unbinder; a second call throws.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.search.view;

import android.support.v7.widget.RecyclerView;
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
import com.fenrerix.spicycommunity.widget.DeleteEditText;

public class QuanziSearchActivity$$ViewBinder<T extends QuanziSearchActivity>
		implements ViewBinder<T> {

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// Each call returns a new unbinder that holds its own references, so the caller must keep
		// this instance and later call unbind on it.
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends QuanziSearchActivity> implements Unbinder {
		/**
		 * Set to null at the end of unbind, and unbind checks it to detect a repeated call.
		 */
		protected T target;

		/**
		 * These three views are kept only so that unbind can remove the listeners set in the
		 * constructor.
		 */
		private View rightTextView;
		private View deleteView;
		private View moreView;

		protected InnerUnbinder(final T target, Finder finder, Object source) {
			this.target = target;
			// The required lookups fail with the quoted description when the id is missing from
			// the source or the view has another type, instead of leaving the field null.
			target.quanziSearchLeftimg = finder.findRequiredViewAsType(source, R.id.quanzi_search_leftimg, "field 'quanziSearchLeftimg'", ImageView.class);
			View view;
			view = finder.findRequiredView(source, R.id.quanzi_search_righttext,
					"field 'quanziSearchRighttext' and method 'onClick'");
			target.quanziSearchRighttext = finder.castView(view,
					R.id.quanzi_search_righttext, "field 'quanziSearchRighttext'");
			rightTextView = view;
			// A DebouncingOnClickListener drops a click that arrives before the previous one has
			// been handled, so rapid taps reach the activity's onClick once.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
			target.quanziSearchHotTv = finder.findRequiredViewAsType(source, R.id.quanzi_search_hot_tv, "field 'quanziSearchHotTv'", TextView.class);
			target.quanziSearchEdittext = finder.findRequiredViewAsType(source, R.id.quanzi_search_edittext, "field 'quanziSearchEdittext'", DeleteEditText.class);
			target.quanziSearchHot = finder.findRequiredViewAsType(source, R.id.quanzi_search_hot, "field 'quanziSearchHot'", RecyclerView.class);
			view = finder.findRequiredView(source, R.id.quanzi_search_delete,
					"field 'quanziSearchDelete' and method 'onClick'");
			target.quanziSearchDelete = finder.castView(view,
					R.id.quanzi_search_delete, "field 'quanziSearchDelete'");
			deleteView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
			target.quanziLlRecommend = finder.findRequiredViewAsType(source, R.id.quanzi_ll_recommend, "field 'quanziLlRecommend'", LinearLayout.class);
			target.quanziSearchRecommendTv = finder.findRequiredViewAsType(source, R.id.quanzi_search_recommend_tv, "field 'quanziSearchRecommendTv'", TextView.class);
			target.activitySearchQuanzi = finder.findRequiredViewAsType(source, R.id.activity_search_quanzi, "field 'activitySearchQuanzi'", LinearLayout.class);
			target.mSwipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
			target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
			// This view gets only a click listener and no field on the target, so the view itself
			// must be kept here for unbind.
			view = finder.findRequiredView(source, R.id.quanzi_search_more,
					"method 'onClick'");
			moreView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onClick(p0);
				}
			});
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A second unbind ends here, because the first one cleared target.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.quanziSearchLeftimg = null;
			target.quanziSearchRighttext = null;
			target.quanziSearchHotTv = null;
			target.quanziSearchEdittext = null;
			target.quanziSearchHot = null;
			target.quanziSearchDelete = null;
			target.quanziLlRecommend = null;
			target.quanziSearchRecommendTv = null;
			target.activitySearchQuanzi = null;
			target.mSwipeTarget = null;
			target.mSwipeToLoadLayout = null;

			// Clearing the listeners stops the views from holding the anonymous listeners, which
			// hold the target activity.
			rightTextView.setOnClickListener(null);
			rightTextView = null;
			deleteView.setOnClickListener(null);
			deleteView = null;
			moreView.setOnClickListener(null);
			moreView = null;

			this.target = null;
		}
	}
}
