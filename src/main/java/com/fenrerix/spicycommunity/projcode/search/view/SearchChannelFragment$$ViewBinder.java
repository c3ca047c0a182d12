/*
 * Butter Knife binder for the channel search fragment: bind wraps the fragment in an unbinder
 * whose constructor looks up four required views by id and writes them straight into the
 * fragment's fields, and unbind later clears them. Because the fields are assigned directly, they
 * must stay non-private and in the fragment's package.
 */
package com.fenrerix.spicycommunity.projcode.search.view;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

public class SearchChannelFragment$$ViewBinder<T extends com.fenrerix.spicycommunity.projcode.search.view.SearchChannelFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.fenrerix.spicycommunity.projcode.search.view.SearchChannelFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup fails if the id is absent or the view has another type, and the quoted
            // field name goes into that error message; note that the swipe_target id feeds
            // searchResult.
            target.defaultEmptyLayout = finder.findRequiredViewAsType(source, R.id.default_empty_layout, "field 'defaultEmptyLayout'", EmptyLayout.class);
            target.historyRecommList = finder.findRequiredViewAsType(source, R.id.history_recomm_list, "field 'historyRecommList'", RecyclerView.class);
            target.searchResult = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'searchResult'", RecyclerView.class);
            target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds the target already null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.defaultEmptyLayout = null;
            target.historyRecommList = null;
            target.searchResult = null;
            target.swipeToLoadLayout = null;

            this.target = null;
        }
    }
}
