/*
 * Binds the seven views of the phone-entry screen to RegisterInputPhone's fields through
 * ButterKnife and sends clicks on the code image and the submit button to target.onClick. The
 * constructor keeps those two views in private fields when it installs their listeners. unbind
 * nulls the target fields, detaches both listeners and clears the target; a second call throws
 * IllegalStateException.
 */
package com.fenrerix.spicycommunity.projcode.register_phone;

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

public class RegisterInputPhone$$ViewBinder<T extends RegisterInputPhone> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RegisterInputPhone> implements Unbinder {
    /**
     * The first field holds the code image view and the second holds the submit button, so that
     * unbind can clear their listeners.
     */
    private View view2131558584;
    private View view2131558686;
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", DeleteEditText.class);
      target.mEtImage = finder.findRequiredViewAsType(source, R.id.et_image, "field 'mEtImage'", DeleteEditText.class);
      // The view is looked up once and then cast to the field's type, because the same view both
      // fills a field and gets a listener.
      view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onClick'");
      target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
      view2131558584 = view;
      // A debouncing listener filters rapid repeat taps before forwarding them; a tap on the image
      // reaches the branch that reloads the image code.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mLlPhoneContainer = finder.findRequiredViewAsType(source, R.id.ll_user_account, "field 'mLlPhoneContainer'", LinearLayout.class);
      target.mLlImageContainer = finder.findRequiredViewAsType(source, R.id.ll_image, "field 'mLlImageContainer'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
      target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
      view2131558686 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mTvRule = finder.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mEtPhone = null;
      target.mEtImage = null;
      target.mIvImage = null;
      target.mLlPhoneContainer = null;
      target.mLlImageContainer = null;
      target.mBtnSubmit = null;
      target.mTvRule = null;

      // Each listener is detached before its reference is dropped, so the views stop calling into
      // the released activity.
      view2131558584.setOnClickListener(null);
      view2131558584 = null;
      view2131558686.setOnClickListener(null);
      view2131558686 = null;

      this.target = null;
    }
  }
}
