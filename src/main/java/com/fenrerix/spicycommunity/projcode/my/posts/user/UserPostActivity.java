/*
 * Host screen for UserPostFragment: it uses the shared activity_common layout and, in initView,
 * adds a fragment built from the launching intent's extras into ll_content.
 */
package com.fenrerix.spicycommunity.projcode.my.posts.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivityV2;

public class UserPostActivity extends BaseActivityV2 {
    @Override
    protected int getBodyLayout() {
        return R.layout.activity_common;
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected Fragment getFragment() {
        // Returns null because initView adds the fragment itself.
        return null;
    }

    @Override
    protected void initIntent(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        Fragment yourModelFragment = UserPostFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.ll_content, yourModelFragment)
            .commit();
    }

    @Override
    protected void initListener() {

    }
}
