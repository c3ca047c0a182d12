/*
 * Hosts the user's collected-posts list. The activity supplies the activity_my_collect layout and
 * the 收藏 title. initView places a CollectPostsFragment in that same container. It has no
 * presenter, so setPresenter returns null.
 */
package com.fenrerix.spicycommunity.projcode.my.collect;

import android.os.Bundle;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;

public class MyCollectActivityWithOutTrend extends TBaseActivity {

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected void initIntent(Bundle bundle) {

    }

    @Override
    protected String setLeftTitle() {
        return "收藏";
    }

    @Override
    protected int setLeftImage() {
        return super.setLeftImage();
    }

    @Override
    protected void initView() {
        // Adds a CollectPostsFragment to the activity_my_collect container when none is there yet.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_my_collect) == null) {
            // The check matters after the activity is recreated, because the FragmentManager
            // restores the earlier fragment itself, and adding one every time would stack a second
            // copy.
            CollectPostsFragment postsFragment = new CollectPostsFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.activity_my_collect, postsFragment).commit();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }
}
