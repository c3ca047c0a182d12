/*
 * Fills ForumCategoryFragment's view fields from a source view, routes its two controller buttons
 * to the fragment's onClick, and undoes both on unbind. bind only creates an InnerUnbinder, whose
 * constructor does every lookup at once. Each lookup is required, so a layout lacking any of these
 * ids fails during binding, not on first use. The two clickable views are kept in fields so unbind
 * can detach their listeners. unbind works once: it clears target, and a second call throws
 * IllegalStateException.
 */
package com.fenrerix.spicycommunity.projcode.home.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

public class ForumCategoryFragment$$ViewBinder<T extends ForumCategoryFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ForumCategoryFragment> implements Unbinder {
        protected T target;

        private View view2131559064;
        private View view2131559065;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Views that need no listener are found and cast in one step. The string names the
            // field in the error raised when the id is missing.
            target.mRvParent = finder.findRequiredViewAsType(source, R.id.rv_parent, "field 'mRvParent'", RecyclerView.class);
            target.mRvChild = finder.findRequiredViewAsType(source, R.id.rv_child, "field 'mRvChild'", RecyclerView.class);
            target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.default_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
            target.mLlController = finder.findRequiredViewAsType(source, R.id.ll_controller, "field 'mLlController'", LinearLayout.class);
            View view;
            // The view is looked up as a plain View first because the same object is needed three
            // times: cast into the field, stored for unbind, and given a listener.
            view = finder.findRequiredView(source, R.id.tv_controller_edit, "field 'mTvControllerEdit' and method 'onClick'");
            target.mTvControllerEdit = finder.castView(view, R.id.tv_controller_edit, "field 'mTvControllerEdit'");
            view2131559064 = view;
            // Both buttons forward to the one onClick method on the fragment, which tells them
            // apart by view id. DebouncingOnClickListener hands each accepted click to doClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_controller_finish, "field 'mTvControllerFinish' and method 'onClick'");
            target.mTvControllerFinish = finder.castView(view, R.id.tv_controller_finish, "field 'mTvControllerFinish'");
            view2131559065 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRvParent = null;
            target.mRvChild = null;
            target.mEmptyLayout = null;
            target.mLlController = null;
            target.mTvControllerEdit = null;
            target.mTvControllerFinish = null;

            // The listeners are removed before the views are dropped. Each anonymous listener
            // holds the final target, so a view kept alive elsewhere would otherwise keep the
            // fragment reachable.
            view2131559064.setOnClickListener(null);
            view2131559064 = null;
            view2131559065.setOnClickListener(null);
            view2131559065 = null;

            this.target = null;
        }
    }
}
