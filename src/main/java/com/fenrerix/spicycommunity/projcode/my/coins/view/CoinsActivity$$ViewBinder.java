/*
 * Connects CoinsActivity's annotated view fields to the views in its layout, and later clears
 * them. bind creates an InnerUnbinder. Its constructor looks up each of seven views by id in
 * source, casts it to the field's type and stores it on the target. unbind sets the same fields
 * back to null and drops the target, so bind comes first and unbind may run only once.
 */
package com.fenrerix.spicycommunity.projcode.my.coins.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.TRoundImageViewV2;

public class CoinsActivity$$ViewBinder<T extends CoinsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CoinsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
      // from source, so a layout missing any of these ids stops binding at that lookup.
      target.coinsImHeader = finder.findRequiredViewAsType(source, R.id.coins_im_header, "field 'coinsImHeader'", TRoundImageViewV2.class);
      target.coinsTvNum = finder.findRequiredViewAsType(source, R.id.coins_tv_num, "field 'coinsTvNum'", TextView.class);
      target.itemCoinsRecord = finder.findRequiredViewAsType(source, R.id.item_coins_record, "field 'itemCoinsRecord'", TextView.class);
      target.coinsRv = finder.findRequiredViewAsType(source, R.id.coins_rv, "field 'coinsRv'", RecyclerView.class);
      target.activityCoins = finder.findRequiredViewAsType(source, R.id.activity_coins, "field 'activityCoins'", LinearLayout.class);
      target.coinsTl = finder.findRequiredViewAsType(source, R.id.coins_tl, "field 'coinsTl'", TabLayout.class);
      target.coinsVp = finder.findRequiredViewAsType(source, R.id.coins_vp, "field 'coinsVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of quietly
      // succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.coinsImHeader = null;
      target.coinsTvNum = null;
      target.itemCoinsRecord = null;
      target.coinsRv = null;
      target.activityCoins = null;
      target.coinsTl = null;
      target.coinsVp = null;

      this.target = null;
    }
  }
}
