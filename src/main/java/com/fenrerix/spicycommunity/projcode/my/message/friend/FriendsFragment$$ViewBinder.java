/*
 * Binds the five view fields of a friends fragment by resource id, and later clears them. bind
 * returns an InnerUnbinder whose constructor looks up each view in the source through the Finder,
 * casts it to the expected widget type and stores it on the target. unbind sets the same five
 * fields to null and drops the held target. A second unbind on the same unbinder finds no target
 * and throws.
 */
package com.fenrerix.spicycommunity.projcode.my.message.friend;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.sortlistview.SideBar;

public class FriendsFragment$$ViewBinder<T extends FriendsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment between binding and unbinding. Its null target is the marker that bindings
   * have already been cleared.
   */
  protected static class InnerUnbinder<T extends FriendsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the field in the Finder's failure message if the id is missing or
      // the view has another type.
      target.fragmentFriendFileter = finder.findRequiredViewAsType(source, R.id.fragment_friend_fileter, "field 'fragmentFriendFileter'", EditText.class);
      target.fragmentFriendSearch = finder.findRequiredViewAsType(source, R.id.fragment_friend_search, "field 'fragmentFriendSearch'", LinearLayout.class);
      target.fragmentFriendContacts = finder.findRequiredViewAsType(source, R.id.fragment_friend_contacts, "field 'fragmentFriendContacts'", ListView.class);
      target.fragmentFriendDialog = finder.findRequiredViewAsType(source, R.id.fragment_friend_dialog, "field 'fragmentFriendDialog'", TextView.class);
      target.fragmentFriendSlidebar = finder.findRequiredViewAsType(source, R.id.fragment_friend_slidebar, "field 'fragmentFriendSlidebar'", SideBar.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A repeated unbind fails loudly here instead of quietly nulling fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.fragmentFriendFileter = null;
      target.fragmentFriendSearch = null;
      target.fragmentFriendContacts = null;
      target.fragmentFriendDialog = null;
      target.fragmentFriendSlidebar = null;

      this.target = null;
    }
  }
}
