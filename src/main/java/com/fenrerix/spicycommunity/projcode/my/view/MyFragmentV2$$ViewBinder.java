/*
 * Binds the views of MyFragmentV2's layout to its fields and routes their clicks, through Butter
 * Knife's ViewBinder interface. bind creates an InnerUnbinder whose constructor looks up each view
 * id in the source, casts it into the fragment's field, and attaches a debouncing listener that
 * forwards every click to the fragment's single onClick, which then switches on the view id. The
 * unbinder keeps its own reference to each clickable view so that unbind can detach those
 * listeners after clearing the fragment's fields. A second unbind throws.
 */
package com.fenrerix.spicycommunity.projcode.my.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.TRoundImageViewV2;

public class MyFragmentV2$$ViewBinder<T extends MyFragmentV2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between construction and unbind. A null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends MyFragmentV2> implements Unbinder {
    protected T target;

    /**
     * Each private View field mirrors one clickable view so that unbind can remove its listener.
     * rl_user_info has no fragment field, so userInfoView is the only reference to it.
     */
    private View myHeadIconView;

    private View myPostView;

    private View mySettingView;

    private View llFollowedView;

    private View llFollowingView;

    private View mLlMenuView;

    private View mLlWalletView;

    private View logOutView;

    private View mTvReplyView;

    private View mTvDigView;

    private View mTvVideoView;

    private View mTvCollectView;

    private View userInfoView;

    /**
     * findRequiredView and findRequiredViewAsType throw when the id is absent from source, and use
     * the quoted description to name the field or method in the error. A layout missing any of
     * these ids therefore fails here rather than later through a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for every clickable id: it is looked up once, cast into the typed fragment
      // field, saved in the matching private field, and then given its listener.
      View view;
      target.myInfoEdit = finder.findRequiredViewAsType(source, R.id.my_info_edit, "field 'myInfoEdit'", ImageView.class);
      view = finder.findRequiredView(source, R.id.my_head_icon, "field 'myHeadIcon' and method 'onClick'");
      target.myHeadIcon = finder.castView(view, R.id.my_head_icon, "field 'myHeadIcon'");
      myHeadIconView = view;
      // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a
      // double tap does not start two activities. The listener captures the final target, so the
      // view holds the fragment until unbind removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed through unchanged so that onClick can tell the callers
          // apart by getId.
          target.onClick(p0);
        }
      });
      target.myNick = finder.findRequiredViewAsType(source, R.id.my_nick, "field 'myNick'", TextView.class);
      target.mySign = finder.findRequiredViewAsType(source, R.id.my_sign, "field 'mySign'", TextView.class);
      view = finder.findRequiredView(source, R.id.my_post, "field 'myPost' and method 'onClick'");
      target.myPost = finder.castView(view, R.id.my_post, "field 'myPost'");
      myPostView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      target.myCoins = finder.findRequiredViewAsType(source, R.id.my_coins, "field 'myCoins'", TextView.class);
      view = finder.findRequiredView(source, R.id.my_setting, "field 'mySetting' and method 'onClick'");
      target.mySetting = finder.castView(view, R.id.my_setting, "field 'mySetting'");
      mySettingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      // fragmentMy is the scrolling root, bound as a plain field with no click handler.
      target.fragmentMy = finder.findRequiredViewAsType(source, R.id.fragment_my, "field 'fragmentMy'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.ll_followed, "field 'llFollowed' and method 'onClick'");
      target.llFollowed = finder.castView(view, R.id.ll_followed, "field 'llFollowed'");
      llFollowedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_following, "field 'llFollowing' and method 'onClick'");
      target.llFollowing = finder.castView(view, R.id.ll_following, "field 'llFollowing'");
      llFollowingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      // ll_h5_entrance is stored as mLlMenu; its click behaviour depends on a tag that the
      // fragment sets later, not on anything done here.
      view = finder.findRequiredView(source, R.id.ll_h5_entrance, "field 'mLlMenu' and method 'onClick'");
      target.mLlMenu = finder.castView(view, R.id.ll_h5_entrance, "field 'mLlMenu'");
      mLlMenuView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      // The menu icon, menu texts and follow counts are display-only. The fragment fills them in
      // initUserInfo and setMenuData.
      target.mIvMenuRight = finder.findRequiredViewAsType(source, R.id.iv_menu_right, "field 'mIvMenuRight'", ImageView.class);
      target.mTvMenuContent = finder.findRequiredViewAsType(source, R.id.tv_menu_content, "field 'mTvMenuContent'", TextView.class);
      target.mTvMenuDec = finder.findRequiredViewAsType(source, R.id.tv_menu_dec, "field 'mTvMenuDec'", TextView.class);
      target.mTvFollowedCount = finder.findRequiredViewAsType(source, R.id.tv_followed_count, "field 'mTvFollowedCount'", TextView.class);
      target.mTvFollowingCount = finder.findRequiredViewAsType(source, R.id.tv_following_count, "field 'mTvFollowingCount'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_bottom_page_wallet, "field 'mLlWallet' and method 'onClick'");
      target.mLlWallet = finder.castView(view, R.id.ll_bottom_page_wallet, "field 'mLlWallet'");
      mLlWalletView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.log_out, "field 'mBtnLogOut' and method 'onClick'");
      target.mBtnLogOut = finder.castView(view, R.id.log_out, "field 'mBtnLogOut'");
      logOutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.my_reply, "field 'mTvReply' and method 'onClick'");
      target.mTvReply = finder.castView(view, R.id.my_reply, "field 'mTvReply'");
      mTvReplyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.my_dig_post, "field 'mTvDig' and method 'onClick'");
      target.mTvDig = finder.castView(view, R.id.my_dig_post, "field 'mTvDig'");
      mTvDigView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.my_video, "field 'mTvVideo' and method 'onClick'");
      target.mTvVideo = finder.castView(view, R.id.my_video, "field 'mTvVideo'");
      mTvVideoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.my_collect_post, "field 'mTvCollect' and method 'onClick'");
      target.mTvCollect = finder.castView(view, R.id.my_collect_post, "field 'mTvCollect'");
      mTvCollectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
      // Bound for its click only, with no fragment field, so it appears only in userInfoView and
      // among the listeners cleared in unbind.
      view = finder.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
      userInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The null check turns a second unbind into an IllegalStateException instead of a silent
      // no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fragment fields are nulled first, so the fragment stops holding the views. The fragment's
      // own null checks on myNick, mLlWallet and mLlMenu then skip work on an unbound page.
      target.myInfoEdit = null;
      target.myHeadIcon = null;
      target.myNick = null;
      target.mySign = null;
      target.myPost = null;
      target.myCoins = null;
      target.mySetting = null;
      target.fragmentMy = null;
      target.llFollowed = null;
      target.llFollowing = null;
      target.mLlMenu = null;
      target.mIvMenuRight = null;
      target.mTvMenuContent = null;
      target.mTvMenuDec = null;
      target.mTvFollowedCount = null;
      target.mTvFollowingCount = null;
      target.mLlWallet = null;
      target.mBtnLogOut = null;
      target.mTvReply = null;
      target.mTvDig = null;
      target.mTvVideo = null;
      target.mTvCollect = null;

      // Removing each listener drops the view's reference to the anonymous listener that captures
      // the fragment; the private reference is then cleared too.
      myHeadIconView.setOnClickListener(null);
      myHeadIconView = null;
      myPostView.setOnClickListener(null);
      myPostView = null;
      mySettingView.setOnClickListener(null);
      mySettingView = null;
      llFollowedView.setOnClickListener(null);
      llFollowedView = null;
      llFollowingView.setOnClickListener(null);
      llFollowingView = null;
      mLlMenuView.setOnClickListener(null);
      mLlMenuView = null;
      mLlWalletView.setOnClickListener(null);
      mLlWalletView = null;
      logOutView.setOnClickListener(null);
      logOutView = null;
      mTvReplyView.setOnClickListener(null);
      mTvReplyView = null;
      mTvDigView.setOnClickListener(null);
      mTvDigView = null;
      mTvVideoView.setOnClickListener(null);
      mTvVideoView = null;
      mTvCollectView.setOnClickListener(null);
      mTvCollectView = null;
      userInfoView.setOnClickListener(null);
      userInfoView = null;

      // Clearing target last makes any further unbind call hit the check above.
      this.target = null;
    }
  }
}
