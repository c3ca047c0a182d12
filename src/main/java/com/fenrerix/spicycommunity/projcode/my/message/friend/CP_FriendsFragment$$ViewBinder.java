/*
 * Connects CP_FriendsFragment's six view fields to the views in its layout, and disconnects them
 * later. bind creates an InnerUnbinder whose constructor looks up each view by id in source and
 * casts it to the field's type. Its unbind sets the same fields, and its own target reference,
 * back to null.
 */
package com.fenrerix.spicycommunity.projcode.my.message.friend;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.sortlistview.SideBar;

public class CP_FriendsFragment$$ViewBinder<T extends CP_FriendsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CP_FriendsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view is of another class, and the
      // quoted field name goes into that error message. Note that the RecyclerView field is found
      // under the id swipe_target.
      target.fragmentFriendFileter = finder.findRequiredViewAsType(source, R.id.fragment_friend_fileter, "field 'fragmentFriendFileter'", EditText.class);
      target.fragmentFriendSearch = finder.findRequiredViewAsType(source, R.id.fragment_friend_search, "field 'fragmentFriendSearch'", LinearLayout.class);
      target.fragmentFriendContacts = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'fragmentFriendContacts'", RecyclerView.class);
      target.fragmentFriendDialog = finder.findRequiredViewAsType(source, R.id.fragment_friend_dialog, "field 'fragmentFriendDialog'", TextView.class);
      target.fragmentFriendSlidebar = finder.findRequiredViewAsType(source, R.id.fragment_friend_slidebar, "field 'fragmentFriendSlidebar'", SideBar.class);
      target.mSwipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.fragmentFriendFileter = null;
      target.fragmentFriendSearch = null;
      target.fragmentFriendContacts = null;
      target.fragmentFriendDialog = null;
      target.fragmentFriendSlidebar = null;
      target.mSwipeToLoadLayout = null;

      this.target = null;
    }
  }
}
