/*
 * Wires ModifyPsdActivity's layout into its annotated fields with ButterKnife. bind creates an
 * InnerUnbinder, whose constructor looks up each required view by id, casts it to the field's type
 * and stores it on the activity. It also attaches debounced click listeners that forward to
 * target.onClick. The unbinder keeps the three clickable views itself so that unbind can detach
 * their listeners, then nulls every bound field and its own target. Every lookup is required, so
 * bind must run after the layout is set; unbind may run only once.
 */
package com.fenrerix.spicycommunity.projcode.my.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.DeleteEditText;
import com.fenrerix.spicycommunity.widget.EmailTextView;
import com.fenrerix.spicycommunity.widget.PasswordEditText;

public class ModifyPsdActivity$$ViewBinder<T extends ModifyPsdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ModifyPsdActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are held here rather than read back from the activity because
     * tv_find_pwd has no activity field, and unbind needs each view to clear its listener.
     */
    private View mTvSafetyQuestionView;

    private View mBtnSubmitView;

    private View tvFindPwdView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.modifyPsdOld = finder.findRequiredViewAsType(source, R.id.modify_psd_old, "field 'modifyPsdOld'", PasswordEditText.class);
      target.modifyPsdNew = finder.findRequiredViewAsType(source, R.id.modify_psd_new, "field 'modifyPsdNew'", PasswordEditText.class);
      target.modifyPsdSure = finder.findRequiredViewAsType(source, R.id.modify_psd_sure, "field 'modifyPsdSure'", PasswordEditText.class);
      target.modifyPsdEmial = finder.findRequiredViewAsType(source, R.id.modify_psd_emial, "field 'modifyPsdEmial'", EmailTextView.class);
      target.activityModifyPsd = finder.findRequiredViewAsType(source, R.id.activity_modify_psd, "field 'activityModifyPsd'", LinearLayout.class);
      // The description names both the field and the click method, so a missing view produces a
      // specific error; castView then checks the view's type separately.
      view = finder.findRequiredView(source, R.id.tv_safety_qusetion, "field 'mTvSafetyQuestion' and method 'onClick'");
      target.mTvSafetyQuestion = finder.<TextView>castView(view, R.id.tv_safety_qusetion, "field 'mTvSafetyQuestion'");
      mTvSafetyQuestionView = view;
      // The debouncing listener filters rapid repeat taps before forwarding the view to the
      // activity's shared onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mLogSafetyQuestion = finder.findRequiredViewAsType(source, R.id.log_safety_question, "field 'mLogSafetyQuestion'", DeleteEditText.class);
      target.mIvSafetyIcon = finder.findRequiredViewAsType(source, R.id.iv_safety_icon, "field 'mIvSafetyIcon'", ImageView.class);
      target.mIvSafetyArrow = finder.findRequiredViewAsType(source, R.id.iv_safety_arrow, "field 'mIvSafetyArrow'", ImageView.class);
      target.mLlPwdOld = finder.findRequiredViewAsType(source, R.id.ll_password_old, "field 'mLlPwdOld'", LinearLayout.class);
      target.mLlPwdNew = finder.findRequiredViewAsType(source, R.id.ll_pwd_new, "field 'mLlPwdNew'", LinearLayout.class);
      target.mLlPwdNewAgain = finder.findRequiredViewAsType(source, R.id.ll_password_new_again, "field 'mLlPwdNewAgain'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
      target.mBtnSubmit = finder.<Button>castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
      mBtnSubmitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Bound only for its click handler, with no field on the activity.
      view = finder.findRequiredView(source, R.id.tv_find_pwd, "method 'onClick'");
      tvFindPwdView = view;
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
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.modifyPsdOld = null;
      target.modifyPsdNew = null;
      target.modifyPsdSure = null;
      target.modifyPsdEmial = null;
      target.activityModifyPsd = null;
      target.mTvSafetyQuestion = null;
      target.mLogSafetyQuestion = null;
      target.mIvSafetyIcon = null;
      target.mIvSafetyArrow = null;
      target.mLlPwdOld = null;
      target.mLlPwdNew = null;
      target.mLlPwdNewAgain = null;
      target.mBtnSubmit = null;

      // The anonymous listeners capture target, so they are removed to stop the views from keeping
      // the activity referenced after unbinding.
      mTvSafetyQuestionView.setOnClickListener(null);
      mTvSafetyQuestionView = null;
      mBtnSubmitView.setOnClickListener(null);
      mBtnSubmitView = null;
      tvFindPwdView.setOnClickListener(null);
      tvFindPwdView = null;

      this.target = null;
    }
  }
}
