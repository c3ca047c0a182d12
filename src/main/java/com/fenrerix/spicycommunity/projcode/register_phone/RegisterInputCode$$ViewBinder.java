/*
 * Binds the four views of the code-entry screen to RegisterInputCode's fields through ButterKnife.
 * It attaches no click listeners, because the activity sets its own in initListener. unbind nulls
 * the fields and the target, and a second call throws IllegalStateException.
 */
package com.fenrerix.spicycommunity.projcode.register_phone;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;

public class RegisterInputCode$$ViewBinder<T extends RegisterInputCode> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RegisterInputCode> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup requires the id to be in the layout with a compatible type; otherwise binding
      // fails and names the quoted field.
      target.mEtInputCode = finder.findRequiredViewAsType(source, R.id.et_input_code, "field 'mEtInputCode'", EditText.class);
      target.mTvGetCode = finder.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
      target.mTvPhoneNum = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhoneNum'", TextView.class);
      target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEtInputCode = null;
      target.mTvGetCode = null;
      target.mTvPhoneNum = null;
      target.mBtnSubmit = null;

      this.target = null;
    }
  }
}
