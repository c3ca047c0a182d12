/*
 * Wires a RegisterActivity to its layout. bind returns an InnerUnbinder whose constructor looks up
 * each view through the Finder and stores it in the activity's fields. It also routes clicks on
 * five of those views to the activity's single onClick method through debouncing listeners. The
 * unbinder keeps its own references to the five clickable views, so unbind can later detach their
 * listeners, null every bound field on the activity and drop the target. Each unbinder can be used
 * for only one unbind.
 */
package com.fenrerix.spicycommunity.projcode.register.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.EmailTextView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  /**
   * All binding work happens in the InnerUnbinder constructor, so the returned object is both the
   * result of binding and the handle that undoes it.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    /**
     * Held until unbind runs; a null here marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The clickable views are kept here rather than read back from the target, because unbind
     * nulls the target's fields before it removes the listeners.
     */
    private View view2131558730;

    private View view2131558733;

    private View view2131558727;

    private View view2131558734;

    private View view2131558731;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookups throw IllegalStateException instead of returning null when the id is
      // absent from source, so a layout missing any of these views fails at bind time rather than
      // later.
      target.regPhoneEdit = finder.findRequiredViewAsType(source, R.id.reg_phone_edit, "field 'regPhoneEdit'", EditText.class);
      target.regPhoneCode = finder.findRequiredViewAsType(source, R.id.reg_phone_code, "field 'regPhoneCode'", EditText.class);
      // Views that also take clicks are found untyped first and then cast, so one reference can
      // fill the typed field and also receive the listener.
      view = finder.findRequiredView(source, R.id.reg_submit_btn, "field 'regSubmitBtn' and method 'onClick'");
      target.regSubmitBtn = (Button) finder.castView(view, R.id.reg_submit_btn, "field 'regSubmitBtn'");
      view2131558730 = view;
      // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
      // it, so a quick double tap reaches onClick once. Every listener here calls the same
      // target.onClick, which then switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.agreenment_btn, "field 'agreenmentBtn' and method 'onClick'");
      target.agreenmentBtn = (TextView) finder.castView(view, R.id.agreenment_btn, "field 'agreenmentBtn'");
      view2131558733 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.regAgreement = finder.findRequiredViewAsType(source, R.id.reg_agreement, "field 'regAgreement'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.reg_send_code, "field 'regSendCode' and method 'onClick'");
      target.regSendCode = (TextView) finder.castView(view, R.id.reg_send_code, "field 'regSendCode'");
      view2131558727 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_resent_by_email, "field 'mTvResentByEmail' and method 'onClick'");
      target.mTvResentByEmail = (TextView) finder.castView(view, R.id.tv_resent_by_email, "field 'mTvResentByEmail'");
      view2131558734 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mLlByPhone = finder.findRequiredViewAsType(source, R.id.ll_by_phone, "field 'mLlByPhone'", LinearLayout.class);
      target.mFindEmailEdit = finder.findRequiredViewAsType(source, R.id.find_email_edit, "field 'mFindEmailEdit'", EmailTextView.class);
      view = finder.findRequiredView(source, R.id.find_submit_btn, "field 'mFindSubmitBtn' and method 'onClick'");
      target.mFindSubmitBtn = (Button) finder.castView(view, R.id.find_submit_btn, "field 'mFindSubmitBtn'");
      view2131558731 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second call throws rather than silently succeeding, because the first call ends by
      // setting target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.regPhoneEdit = null;
      target.regPhoneCode = null;
      target.regSubmitBtn = null;
      target.agreenmentBtn = null;
      target.regAgreement = null;
      target.regSendCode = null;
      target.mTvResentByEmail = null;
      target.mLlByPhone = null;
      target.mFindEmailEdit = null;
      target.mFindSubmitBtn = null;

      // Clearing the listeners stops the views from holding anonymous listeners that capture
      // target.
      view2131558730.setOnClickListener(null);
      view2131558730 = null;
      view2131558733.setOnClickListener(null);
      view2131558733 = null;
      view2131558727.setOnClickListener(null);
      view2131558727 = null;
      view2131558734.setOnClickListener(null);
      view2131558734 = null;
      view2131558731.setOnClickListener(null);
      view2131558731 = null;

      this.target = null;
    }
  }
}
