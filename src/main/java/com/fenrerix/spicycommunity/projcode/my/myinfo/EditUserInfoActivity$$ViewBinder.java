/*
 * Binds EditUserInfoActivity's annotated fields to views found in the given source and routes
 * seven row clicks to the activity's onClick. bind returns an InnerUnbinder whose constructor does
 * every lookup; each quoted description names the field and method the lookup serves, for use in
 * any failure the finder reports. The unbinder keeps the seven clickable views so unbind can
 * detach their listeners, then clears the target's fields and its own references; a second unbind
 * throws.
 */
package com.fenrerix.spicycommunity.projcode.my.myinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.TShapeImageView;

public class EditUserInfoActivity$$ViewBinder<T extends EditUserInfoActivity> implements ViewBinder<T> {
  /**
   * Does no work itself; by the time the unbinder is returned, every lookup and listener
   * registration has been done.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }
  
  /**
   * Keeps the seven views that got click listeners; for the birthday and phone rows these fields
   * are the only references held, since the activity has no fields for those rows.
   */
  protected static class InnerUnbinder<T extends EditUserInfoActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;
    
    private View headimgView;
    
    private View nameView;
    
    private View genderView;
    
    private View cityView;
    
    private View decriptionView;
    
    private View birthdayView;
    
    private View phoneView;
    
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
      
      target.userinfoImHeadimg = finder.findRequiredViewAsType(source, R.id.userinfo_im_headimg, "field 'userinfoImHeadimg'", TShapeImageView.class);
      View view;
      // The row is found once and reused for the field cast, the click listener and headimgView,
      // so unbind detaches the same object that was wired here.
      view = finder.findRequiredView(source, R.id.userinfo_ll_headimg, "field 'userinfoLlHeadimg' and method 'onClick'");
      target.userinfoLlHeadimg = finder.castView(view, R.id.userinfo_ll_headimg, "field 'userinfoLlHeadimg'");
      headimgView = view;
      // The debouncing base class filters rapid repeat clicks, then doClick passes the clicked
      // view on so the activity switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.userinfoTvName = finder.findRequiredViewAsType(source, R.id.userinfo_tv_name, "field 'userinfoTvName'", TextView.class);
      view = finder.findRequiredView(source, R.id.userinfo_ll_name, "field 'userinfoLlName' and method 'onClick'");
      target.userinfoLlName = finder.castView(view, R.id.userinfo_ll_name, "field 'userinfoLlName'");
      nameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.textView3 = finder.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
      target.userinfoTvGender = finder.findRequiredViewAsType(source, R.id.userinfo_tv_gender, "field 'userinfoTvGender'", TextView.class);
      view = finder.findRequiredView(source, R.id.userinfo_ll_gender, "field 'userinfoLlGender' and method 'onClick'");
      target.userinfoLlGender = finder.castView(view, R.id.userinfo_ll_gender, "field 'userinfoLlGender'");
      genderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.textView2 = finder.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
      // The city ids feed the fields userinfoTvAge and userinfoLlAge, so renaming either side must
      // keep this pairing.
      target.userinfoTvAge = finder.findRequiredViewAsType(source, R.id.userinfo_tv_city, "field 'userinfoTvAge'", TextView.class);
      view = finder.findRequiredView(source, R.id.userinfo_ll_city, "field 'userinfoLlAge' and method 'onClick'");
      target.userinfoLlAge = finder.castView(view, R.id.userinfo_ll_city, "field 'userinfoLlAge'");
      cityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.userinfoTvDecription = finder.findRequiredViewAsType(source, R.id.userinfo_tv_decription, "field 'userinfoTvDecription'", TextView.class);
      // The description row's layout binds to the field userinfoLlAddress.
      view = finder.findRequiredView(source, R.id.userinfo_ll_decription, "field 'userinfoLlAddress' and method 'onClick'");
      target.userinfoLlAddress = finder.castView(view, R.id.userinfo_ll_decription, "field 'userinfoLlAddress'");
      decriptionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.activityEditUserInfo = finder.findRequiredViewAsType(source, R.id.activity_edit_user_info, "field 'activityEditUserInfo'", LinearLayout.class);
      target.mTvBirthDay = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthDay'", TextView.class);
      target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
      // The birthday and phone rows get only a click listener and no target field, so the view is
      // held solely for unbind.
      view = finder.findRequiredView(source, R.id.ll_birth, "method 'onClick'");
      birthdayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
      phoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of touching the already cleared view
      // references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.userinfoImHeadimg = null;
      target.userinfoLlHeadimg = null;
      target.userinfoTvName = null;
      target.userinfoLlName = null;
      target.textView3 = null;
      target.userinfoTvGender = null;
      target.userinfoLlGender = null;
      target.textView2 = null;
      target.userinfoTvAge = null;
      target.userinfoLlAge = null;
      target.userinfoTvDecription = null;
      target.userinfoLlAddress = null;
      target.activityEditUserInfo = null;
      target.mTvBirthDay = null;
      target.mTvPhone = null;

      // Listeners are detached before the references are dropped; each anonymous listener captures
      // target, so leaving them attached would keep the activity reachable from its views.
      headimgView.setOnClickListener(null);
      headimgView = null;
      nameView.setOnClickListener(null);
      nameView = null;
      genderView.setOnClickListener(null);
      genderView = null;
      cityView.setOnClickListener(null);
      cityView = null;
      decriptionView.setOnClickListener(null);
      decriptionView = null;
      birthdayView.setOnClickListener(null);
      birthdayView = null;
      phoneView.setOnClickListener(null);
      phoneView = null;
      // Cleared last, marking this unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}
