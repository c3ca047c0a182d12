/*
 * Binds PersonTrendFragment's views by resource id when bind is called and clears them in unbind.
 * The list, the refresh layout and the comment bar are required, so a layout missing any of them
 * throws during binding. text_content, send and emoji_im also route clicks to the fragment's
 * onClick through ButterKnife's debouncing listener. Their views are kept so that unbind can
 * detach those listeners.
 */
package com.fenrerix.spicycommunity.projcode.my.personcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;

public class PersonTrendFragment$$ViewBinder<T extends PersonTrendFragment> implements ViewBinder<T> {
  /**
   * Each bind returns a new unbinder that holds the target until its unbind is called.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonTrendFragment> implements Unbinder {
    protected T target;

    private View mTextContentView;

    private View mSendView;

    private View mEmojiImView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // emoji_im, text_content and send all go to onClick; the reply bar views must be in the layout.
      target.mFragmentLatestContent = finder.findRequiredViewAsType(source, R.id.fragment_latest_content, "field 'mFragmentLatestContent'", RecyclerView.class);
      target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
      // The description string names both the field and the method, and it appears in the error if
      // the id is missing.
      view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent' and method 'onClick'");
      target.mTextContent = finder.castView(view, R.id.text_content, "field 'mTextContent'");
      mTextContentView = view;
      // DebouncingOnClickListener ignores clicks that follow too quickly after an accepted one, so
      // a double tap on one of these views reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.send, "field 'mSend' and method 'onClick'");
      target.mSend = finder.castView(view, R.id.send, "field 'mSend'");
      mSendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.emoji_im, "field 'mEmojiIm' and method 'onClick'");
      target.mEmojiIm = finder.castView(view, R.id.emoji_im, "field 'mEmojiIm'");
      mEmojiImView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      // mCommentLl gets no listener; only the three views above are clickable.
      target.mCommentLl = finder.findRequiredViewAsType(source, R.id.comment_ll, "field 'mCommentLl'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is nulled at the end, so a second unbind throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mFragmentLatestContent = null;
      target.mSwipeToLoadLayout = null;
      target.mTextContent = null;
      target.mSend = null;
      target.mEmojiIm = null;
      target.mCommentLl = null;

      // Listeners are removed so the views stop referring back to a fragment that is no longer
      // bound.
      mTextContentView.setOnClickListener(null);
      mTextContentView = null;
      mSendView.setOnClickListener(null);
      mSendView = null;
      mEmojiImView.setOnClickListener(null);
      mEmojiImView = null;

      this.target = null;
    }
  }
}
