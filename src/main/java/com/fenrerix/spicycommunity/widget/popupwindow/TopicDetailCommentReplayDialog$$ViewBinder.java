/*
 * Binds the comment input dialog's views from an inflated source into the dialog's fields and
 * sends send-button taps to its onClick, then undoes all of it on unbind. The lookups run in the
 * InnerUnbinder constructor, so every listed id must exist in the layout or the required-view
 * lookups fail. unbind may run only once: it clears target, and a second call throws
 * IllegalStateException.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;

public class TopicDetailCommentReplayDialog$$ViewBinder<T extends TopicDetailCommentReplayDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TopicDetailCommentReplayDialog> implements Unbinder {
    protected T target;

    private View sendCommentBtnView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTopicCommEdit = finder.findRequiredViewAsType(source, R.id.topic_comm_edit, "field 'mTopicCommEdit'", EditText.class);
      target.mCurrentWordCount = finder.findRequiredViewAsType(source, R.id.current_word_count, "field 'mCurrentWordCount'", TextView.class);
      target.mMaxWordCount = finder.findRequiredViewAsType(source, R.id.max_word_count, "field 'mMaxWordCount'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.send_comment_btn, "field 'mSendCommentBtn' and method 'onClick'");
      target.mSendCommentBtn = finder.castView(view, R.id.send_comment_btn, "field 'mSendCommentBtn'");
      // The button view is kept apart from the target field so unbind can still detach its click
      // listener after that field has been nulled.
      sendCommentBtnView = view;
      // The debouncing listener drops rapid repeat taps, so one burst of taps calls the dialog's
      // onClick only once.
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTopicCommEdit = null;
      target.mCurrentWordCount = null;
      target.mMaxWordCount = null;
      target.mSendCommentBtn = null;

      sendCommentBtnView.setOnClickListener(null);
      sendCommentBtnView = null;

      this.target = null;
    }
  }
}
