/*
 * Binds LivePayListActivity's five view fields to the views in its layout, and clears them again.
 * bind returns an InnerUnbinder that keeps the activity so that unbind can later null the same
 * fields.
 */
package com.fenrerix.spicycommunity.projcode.live.view;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

public class LivePayListActivity$$ViewBinder<T extends com.fenrerix.spicycommunity.projcode.live.view.LivePayListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) { 
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.fenrerix.spicycommunity.projcode.live.view.LivePayListActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: a missing id, or a view of another type, fails with the
            // quoted field name. These ids and types must therefore match the activity's fields
            // and its layout.
            target.kkMoneyText = finder.findRequiredViewAsType(source, R.id.kk_money_text, "field 'kkMoneyText'", TextView.class);
            target.livePayList = finder.findRequiredViewAsType(source, R.id.live_pay_list, "field 'livePayList'", RecyclerView.class);
            target.defaultEmptyLayout = finder.findRequiredViewAsType(source, R.id.default_empty_layout, "field 'defaultEmptyLayout'", EmptyLayout.class);
            target.payCheck = finder.findRequiredViewAsType(source, R.id.pay_check, "field 'payCheck'", TextView.class);
            target.getPayState = finder.findRequiredViewAsType(source, R.id.get_pay_state, "field 'getPayState'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one nulls target at the end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.kkMoneyText = null;
            target.livePayList = null;
            target.defaultEmptyLayout = null;
            target.payCheck = null;
            target.getPayState = null;

            // Dropping target releases the activity and marks the bindings as cleared.
            this.target = null;
        }
    }
}
