/*
 * Binds ThreadDetailFragment's layout: bind returns an InnerUnbinder, whose constructor fills
 * twelve fields and attaches debounced click listeners to the eight ids in CLICK_IDS. unbind
 * reverses both steps, nulling the fields and detaching the listeners, and it may run only once
 * per binding.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.TopicWebView;

/**
 * Puts the fragment's views into its fields and routes the @OnClick views to onClick.
 * Required lookups throw if a view is missing.
 */
public class ThreadDetailFragment$$ViewBinder<T extends ThreadDetailFragment> implements ViewBinder<T> {

    /**
     * To add a click target, add its id here. iv_share and tv_comment_view are both bound to a
     * field and listed here, so each gets a field and a listener.
     */
    private static final int[] CLICK_IDS = {R.id.send_comment_btn, R.id.tv_cancel, R.id.tv_comment_view, R.id.fl_like,
            R.id.fl_comment, R.id.iv_share, R.id.iv_comment, R.id.tv_comment_with_image};

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ThreadDetailFragment> implements Unbinder {
        /**
         * unbind sets this to null, and a null target marks the binding as already cleared.
         */
        protected T target;

        /**
         * Kept so unbind can remove the click listeners.
         */
        private final View[] clickViews = new View[CLICK_IDS.length];

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup names its field in the message, so a missing view fails with an error
            // that says which field it was for.
            target.mWvView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mWvView'", TopicWebView.class);
            target.mDigContainer = finder.findRequiredViewAsType(source, R.id.dig_container, "field 'mDigContainer'", LinearLayout.class);
            target.mEtInput = finder.findRequiredViewAsType(source, R.id.topic_comm_edit, "field 'mEtInput'", EditText.class);
            target.mTvCommentCount = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
            target.mIvLike = finder.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
            target.mTvLikeCount = finder.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
            target.mIvShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
            target.mShadow = finder.findRequiredView(source, R.id.view_shadow, "field 'mShadow'");
            target.mTvCommentView = finder.findRequiredViewAsType(source, R.id.tv_comment_view, "field 'mTvCommentView'", TextView.class);
            target.mLlInputContainer = finder.findRequiredViewAsType(source, R.id.comment_container, "field 'mLlInputContainer'", LinearLayout.class);
            target.mTvSend = finder.findRequiredViewAsType(source, R.id.send_comment_btn, "field 'mTvSend'", TextView.class);
            target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
            for (int i = 0; i < CLICK_IDS.length; i++) {
                // Click views are required as well, so a layout missing any id in CLICK_IDS fails
                // to bind.
                clickViews[i] = finder.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
                // onClick tells the views apart by id.
                clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // DebouncingOnClickListener drops rapid repeat clicks before this call, so
                        // onClick is not run twice for a double tap.
                        target.onClick(view);
                    }
                });
            }
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mWvView = null;
            target.mDigContainer = null;
            target.mEtInput = null;
            target.mTvCommentCount = null;
            target.mIvLike = null;
            target.mTvLikeCount = null;
            target.mIvShare = null;
            target.mShadow = null;
            target.mTvCommentView = null;
            target.mLlInputContainer = null;
            target.mTvSend = null;
            target.mSwipeToLoadLayout = null;
            for (int i = 0; i < clickViews.length; i++) {
                // Listeners are detached before the references are dropped, so the views stop
                // holding the fragment through them.
                clickViews[i].setOnClickListener(null);
                clickViews[i] = null;
            }

            // Clearing target last is what makes any later unbind throw.
            this.target = null;
        }
    }
}
