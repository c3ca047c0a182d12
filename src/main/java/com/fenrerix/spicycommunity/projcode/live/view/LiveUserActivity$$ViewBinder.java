/*
 * Binds the views of a LiveUserActivity layout to the activity's fields and routes clicks on three
 * row containers to its onClick, then undoes all of it on unbind. bind creates an InnerUnbinder,
 * whose constructor looks up each view by id through the Finder and assigns it to the target. For
 * the three clickable rows it also keeps a private reference so that the listener can be removed
 * later. unbind works once: it clears the target fields and listeners and nulls the target, so a
 * second call throws.
 */
package com.fenrerix.spicycommunity.projcode.live.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.TShapeImageView;

public class LiveUserActivity$$ViewBinder<T extends LiveUserActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the three views that have listeners between bind and unbind; a non-null
     * target marks the bindings as live.
     */
    protected static class InnerUnbinder<T extends LiveUserActivity> implements Unbinder {
        protected T target;
      /**
       * Kept apart from the target's field so that unbind can still detach the click listener
       * after it has cleared that field.
       */
      private View liveinfoLlHeadimgView;
        private View lievinfoLlNameView;
        private View liveinfoLlGenderView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails with the description string if the id is absent or the
            // view has another type, so binding stops at the first such view.
            target.liveinfoImHeadimg = finder.findRequiredViewAsType(source, R.id.liveinfo_im_headimg, "field 'liveinfoImHeadimg'", TShapeImageView.class);
            // One lookup serves both the field and the click listener, which is why the
            // description names both.
            View view = finder.findRequiredView(source, R.id.liveinfo_ll_headimg, "field 'liveinfoLlHeadimg' and method 'onClick'");
            target.liveinfoLlHeadimg = finder.castView(view, R.id.liveinfo_ll_headimg, "field 'liveinfoLlHeadimg'");
            liveinfoLlHeadimgView = view;
            // DebouncingOnClickListener suppresses a second click that arrives before the first
            // one has been handled, so a quick double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.liveinfoTvName = finder.findRequiredViewAsType(source, R.id.liveinfo_tv_name, "field 'liveinfoTvName'", TextView.class);
            // The view local is reused for each clickable row; its value is copied into the
            // matching private field before the local is reassigned.
            view = finder.findRequiredView(source, R.id.lievinfo_ll_name, "field 'lievinfoLlName' and method 'onClick'");
            target.lievinfoLlName = finder.castView(view, R.id.lievinfo_ll_name, "field 'lievinfoLlName'");
            lievinfoLlNameView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.liveinfoTvGender = finder.findRequiredViewAsType(source, R.id.liveinfo_tv_gender, "field 'liveinfoTvGender'", TextView.class);
            view = finder.findRequiredView(source, R.id.liveinfo_ll_gender, "field 'liveinfoLlGender' and method 'onClick'");
            target.liveinfoLlGender = finder.castView(view, R.id.liveinfo_ll_gender, "field 'liveinfoLlGender'");
            liveinfoLlGenderView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.liveinfoEtName = finder.findRequiredViewAsType(source, R.id.liveinfo_et_name, "field 'liveinfoEtName'", EditText.class);
            target.activityEditUserInfo = finder.findRequiredViewAsType(source, R.id.activity_edit_user_info, "field 'activityEditUserInfo'", LinearLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // Guards against a second unbind, because this.target is nulled at the end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.liveinfoImHeadimg = null;
            target.liveinfoLlHeadimg = null;
            target.liveinfoTvName = null;
            target.lievinfoLlName = null;
            target.liveinfoTvGender = null;
            target.liveinfoLlGender = null;
            target.liveinfoEtName = null;
            target.activityEditUserInfo = null;

            // Listeners are removed through the private references because the target's fields
            // were cleared just above.
            liveinfoLlHeadimgView.setOnClickListener(null);
            liveinfoLlHeadimgView = null;
            lievinfoLlNameView.setOnClickListener(null);
            lievinfoLlNameView = null;
            liveinfoLlGenderView.setOnClickListener(null);
            liveinfoLlGenderView = null;


            this.target = null;
        }
    }
}
