/*
 * Binds the registration screen's views into RegisterActivityV2's fields through ButterKnife and
 * sends clicks on three of them to the activity's onClick. bind creates an InnerUnbinder. Its
 * constructor looks up each view by id in the source and assigns it to the matching target field.
 * For the send-code, submit and agreement views it also keeps the view in a private field and
 * installs a click listener. unbind reverses this: it nulls the target fields, detaches the three
 * listeners and clears the target, so each binding can be undone only once.
 */
package com.fenrerix.spicycommunity.projcode.register.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.DeleteEditText;
import com.fenrerix.spicycommunity.widget.PasswordEditText;

public class RegisterActivityV2$$ViewBinder<T extends RegisterActivityV2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views so that unbind can later detach exactly the
   * listeners installed here.
   */
  protected static class InnerUnbinder<T extends RegisterActivityV2> implements Unbinder {
    private View view2131558730;
    private View view2131558727;
    private View view2131558733;
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails, naming the quoted field, when the id is missing from the layout
      // or the view has an incompatible type, so the layout must contain all eight ids.
      target.mRegPhoneEdit = finder.findRequiredViewAsType(source, R.id.reg_phone_edit, "field 'mRegPhoneEdit'", DeleteEditText.class);
      view = finder.findRequiredView(source, R.id.reg_send_code, "field 'mRegSendCode' and method 'onClick'");
      target.mRegSendCode = finder.castView(view, R.id.reg_send_code, "field 'mRegSendCode'");
      // The view itself is kept as well as the target field, because unbind nulls the target
      // fields first and still needs this reference to clear the listener.
      view2131558727 = view;
      // Every forwarded click goes through ButterKnife's debouncing listener, which filters rapid
      // repeat clicks before doClick reaches the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mRegPhoneCode = finder.findRequiredViewAsType(source, R.id.reg_phone_code, "field 'mRegPhoneCode'", EditText.class);
      target.mRegUserNick = finder.findRequiredViewAsType(source, R.id.reg_user_nick, "field 'mRegUserNick'", DeleteEditText.class);
      target.mRegUserPassword = finder.findRequiredViewAsType(source, R.id.reg_user_password, "field 'mRegUserPassword'", PasswordEditText.class);
      target.mRegUserPasswordConfirm = finder.findRequiredViewAsType(source, R.id.reg_user_password_confirm, "field 'mRegUserPasswordConfirm'", PasswordEditText.class);
      view = finder.findRequiredView(source, R.id.reg_submit_btn, "field 'mRegSubmitBtn' and method 'onClick'");
      target.mRegSubmitBtn = finder.castView(view, R.id.reg_submit_btn, "field 'mRegSubmitBtn'");
      view2131558730 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.agreenment_btn, "field 'mAgreementBtn' and method 'onClick'");
      target.mAgreementBtn = finder.castView(view, R.id.agreenment_btn, "field 'mAgreementBtn'");
      view2131558733 = view;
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
      // A second call, or a call after clearing, throws here, so the fields are never nulled
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRegPhoneEdit = null;
      target.mRegSendCode = null;
      target.mRegPhoneCode = null;
      target.mRegUserNick = null;
      target.mRegUserPassword = null;
      target.mRegUserPasswordConfirm = null;
      target.mRegSubmitBtn = null;
      target.mAgreementBtn = null;

      view2131558727.setOnClickListener(null);
      view2131558727 = null;
      view2131558730.setOnClickListener(null);
      view2131558730 = null;
      view2131558733.setOnClickListener(null);
      view2131558733 = null;

      // The target is cleared last; the null check at the top of unbind relies on it.
      this.target = null;
    }
  }
}
