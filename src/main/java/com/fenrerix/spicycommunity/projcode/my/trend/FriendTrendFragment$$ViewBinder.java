/*
 * Connects the views in a FriendTrendFragment layout to the fragment's fields, routes three of
 * them to its onClick, and later undoes all of it. bind creates an InnerUnbinder whose constructor
 * looks each view up by id, assigns the typed view to the target and keeps the clickable ones.
 * unbind nulls the target's fields, removes the listeners and drops the target. Each Unbinder can
 * be used only once: a second unbind throws.
 */
package com.fenrerix.spicycommunity.projcode.my.trend;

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

public class FriendTrendFragment$$ViewBinder<T extends FriendTrendFragment> implements ViewBinder<T> {
  /**
   * Each call returns a new InnerUnbinder, so every bind needs its own unbind.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FriendTrendFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove this view's click listener without looking the view up again.
     */
    private View textContentView;

    private View sendView;

    private View emojiImView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // emoji_im, text_content and send all go to onClick; the reply bar views must be in the layout.
      target.fragmentLatestContent = finder.findRequiredViewAsType(source, R.id.fragment_latest_content, "field 'fragmentLatestContent'", RecyclerView.class);
      target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
      view = finder.findRequiredView(source, R.id.text_content, "field 'textContent' and method 'onClick'");
      target.textContent = finder.castView(view, R.id.text_content, "field 'textContent'");
      textContentView = view;
      // A DebouncingOnClickListener suppresses a burst of repeated taps, so target.onClick runs
      // once for the burst rather than once per tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
      target.send = finder.castView(view, R.id.send, "field 'send'");
      sendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.emoji_im, "field 'emojiIm' and method 'onClick'");
      target.emojiIm = finder.castView(view, R.id.emoji_im, "field 'emojiIm'");
      emojiImView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      // comment_ll gets only the field and no listener; findRequiredViewAsType throws if the view
      // is missing or is not a LinearLayout.
      target.commentLl = finder.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here with a clear message
      // instead of a NullPointerException on the saved views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.fragmentLatestContent = null;
      target.swipeToLoadLayout = null;
      target.textContent = null;
      target.send = null;
      target.emojiIm = null;
      target.commentLl = null;

      // The anonymous listeners capture target, so removing them cuts the link from the views back
      // to the fragment.
      textContentView.setOnClickListener(null);
      textContentView = null;
      sendView.setOnClickListener(null);
      sendView = null;
      emojiImView.setOnClickListener(null);
      emojiImView = null;

      this.target = null;
    }
  }
}
