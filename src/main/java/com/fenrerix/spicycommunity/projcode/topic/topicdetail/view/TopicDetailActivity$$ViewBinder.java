/*
 * Looks up each view the topic detail screen needs by its resource id and stores it in the
 * matching field of the target activity. Clicks on thirteen of those views are routed into the
 * activity's single onClick through DebouncingOnClickListener. bind only creates an InnerUnbinder,
 * whose constructor does all lookups at once, so binding is complete when bind returns. The
 * Required lookups reject a missing view instead of leaving a field null. The unbinder keeps its
 * own references to the clickable views, so unbind can detach their listeners after the target's
 * fields have been nulled. unbind works once; a second call finds target null and throws.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.EmptyLayout;
import com.fenrerix.spicycommunity.widget.TopicDetailScrollView;
import com.fenrerix.spicycommunity.widget.TopicWebView;

/**
 * Holds no state of its own, so each bind call yields a fresh, independent unbinder for the given
 * target.
 */
public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The finder and source pass straight through; this method does no lookup itself.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the target reference and the clickable views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends TopicDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the target's own field for the
     * same view is nulled separately.
     */
    private View view2131558806;

    private View view2131558825;

    private View view2131558816;

    private View view2131558824;

    private View view2131558826;

    private View view2131558812;

    private View view2131558810;

    private View view2131558819;

    private View view2131558822;

    private View view2131558808;

    private View view2131558815;

    /**
     * tv_last_page and tv_next_page have no field on the target, so this reference and the next
     * are the only handles unbind has to their listeners.
     */
    private View view2131558958;

    private View view2131558960;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs both a field and a listener: it is fetched once, cast into
      // the field, remembered in a view field, then given its listener.
      View view;
      // The description string appears only in the error raised when the id is missing, and it
      // names both the field and the method, so the failing binding can be identified.
      view = finder.findRequiredView(source, R.id.topic_back, "field 'topicBack' and method 'onClick'");
      target.topicBack = finder.castView(view, R.id.topic_back, "field 'topicBack'");
      view2131558806 = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // does not run onClick twice, for example sending a comment twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener forwards to the same onClick, which switches on the view id.
          target.onClick(p0);
        }
      });
      // topicMore gets no click listener here; the activity reacts to its checked state through
      // the listener set in initListener.
      target.topicMore = finder.findRequiredViewAsType(source, R.id.topic_more, "field 'topicMore'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.topic_collect, "field 'topicCollect' and method 'onClick'");
      target.topicCollect = finder.castView(view, R.id.topic_collect, "field 'topicCollect'");
      view2131558825 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.topic_comm_edit, "field 'topicCommEdit' and method 'onClick'");
      target.topicCommEdit = finder.castView(view, R.id.topic_comm_edit, "field 'topicCommEdit'");
      view2131558816 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.like_topic, "field 'likeTopic' and method 'onClick'");
      target.likeTopic = finder.castView(view, R.id.like_topic, "field 'likeTopic'");
      view2131558824 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views with no click binding are fetched and typed in a single call and need no saved
      // reference.
      target.commentContainer = finder.findRequiredViewAsType(source, R.id.comment_container, "field 'commentContainer'", LinearLayout.class);
      target.toolbarContainer = finder.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.share_topic, "field 'shareTopic' and method 'onClick'");
      target.shareTopic = finder.castView(view, R.id.share_topic, "field 'shareTopic'");
      view2131558826 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.topicContent = finder.findRequiredViewAsType(source, R.id.topic_content, "field 'topicContent'", TopicWebView.class);
      target.fromChannelName = finder.findRequiredViewAsType(source, R.id.from_channel_name, "field 'fromChannelName'", TextView.class);
      view = finder.findRequiredView(source, R.id.follow_channel, "field 'followChannel' and method 'onClick'");
      target.followChannel = finder.castView(view, R.id.follow_channel, "field 'followChannel'");
      view2131558812 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.channel_container, "field 'channelContainer' and method 'onClick'");
      target.channelContainer = finder.castView(view, R.id.channel_container, "field 'channelContainer'");
      view2131558810 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.defaultEmptyLayout = finder.findRequiredViewAsType(source, R.id.default_empty_layout, "field 'defaultEmptyLayout'", EmptyLayout.class);
      // transBg is declared as a plain View, so no cast or type check is needed.
      target.transBg = finder.findRequiredView(source, R.id.trans_bg, "field 'transBg'");
      view = finder.findRequiredView(source, R.id.send_comment_btn, "field 'mSendCommentBtn' and method 'onClick'");
      target.mSendCommentBtn = finder.castView(view, R.id.send_comment_btn, "field 'mSendCommentBtn'");
      view2131558819 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.topic_comm_btn, "field 'mTopicCommBtn' and method 'onClick'");
      target.mTopicCommBtn = finder.castView(view, R.id.topic_comm_btn, "field 'mTopicCommBtn'");
      view2131558822 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mDigContainer = finder.findRequiredViewAsType(source, R.id.dig_container, "field 'mDigContainer'", LinearLayout.class);
      target.mLlContainer = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
      target.mSvContent = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", TopicDetailScrollView.class);
      target.currentWordCount = finder.findRequiredViewAsType(source, R.id.current_word_count, "field 'currentWordCount'", TextView.class);
      target.maxWordCount = finder.findRequiredViewAsType(source, R.id.max_word_count, "field 'maxWordCount'", TextView.class);
      view = finder.findRequiredView(source, R.id.topic_replies_tv, "field 'topicRepliesTv' and method 'onClick'");
      target.topicRepliesTv = finder.castView(view, R.id.topic_replies_tv, "field 'topicRepliesTv'");
      view2131558808 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.topicViewsTv = finder.findRequiredViewAsType(source, R.id.topic_views_tv, "field 'topicViewsTv'", TextView.class);
      target.likeShareContainer = finder.findRequiredViewAsType(source, R.id.like_share_container, "field 'likeShareContainer'", LinearLayout.class);
      target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
      view = finder.findRequiredView(source, R.id.iv_local_album, "field 'mIvLocalAlbum' and method 'onClick'");
      target.mIvLocalAlbum = finder.castView(view, R.id.iv_local_album, "field 'mIvLocalAlbum'");
      view2131558815 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mRvCommentImage = finder.findRequiredViewAsType(source, R.id.rv_comment_img, "field 'mRvCommentImage'", RecyclerView.class);
      // Only a listener is bound here; no field receives this view.
      view = finder.findRequiredView(source, R.id.tv_last_page, "method 'onClick'");
      view2131558958 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next_page, "method 'onClick'");
      view2131558960 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Must be the last use of this unbinder: it clears every bound field, detaches every listener
     * it added and drops the target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The activity's fields are cleared first; any later access to them in the activity sees
      // null.
      target.topicBack = null;
      target.topicMore = null;
      target.topicCollect = null;
      target.topicCommEdit = null;
      target.likeTopic = null;
      target.commentContainer = null;
      target.toolbarContainer = null;
      target.shareTopic = null;
      target.topicContent = null;
      target.fromChannelName = null;
      target.followChannel = null;
      target.channelContainer = null;
      target.defaultEmptyLayout = null;
      target.transBg = null;
      target.mSendCommentBtn = null;
      target.mTopicCommBtn = null;
      target.mDigContainer = null;
      target.mLlContainer = null;
      target.mSvContent = null;
      target.currentWordCount = null;
      target.maxWordCount = null;
      target.topicRepliesTv = null;
      target.topicViewsTv = null;
      target.likeShareContainer = null;
      target.mSwipeToLoadLayout = null;
      target.mIvLocalAlbum = null;
      target.mRvCommentImage = null;

      // Listeners are detached through the saved references because the target fields above are
      // already null, and two of these views never had a field.
      view2131558806.setOnClickListener(null);
      view2131558806 = null;
      view2131558825.setOnClickListener(null);
      view2131558825 = null;
      view2131558816.setOnClickListener(null);
      view2131558816 = null;
      view2131558824.setOnClickListener(null);
      view2131558824 = null;
      view2131558826.setOnClickListener(null);
      view2131558826 = null;
      view2131558812.setOnClickListener(null);
      view2131558812 = null;
      view2131558810.setOnClickListener(null);
      view2131558810 = null;
      view2131558819.setOnClickListener(null);
      view2131558819 = null;
      view2131558822.setOnClickListener(null);
      view2131558822 = null;
      view2131558808.setOnClickListener(null);
      view2131558808 = null;
      view2131558815.setOnClickListener(null);
      view2131558815 = null;
      view2131558958.setOnClickListener(null);
      view2131558958 = null;
      view2131558960.setOnClickListener(null);
      view2131558960 = null;

      // Nulling target last marks this unbinder as spent.
      this.target = null;
    }
  }
}
