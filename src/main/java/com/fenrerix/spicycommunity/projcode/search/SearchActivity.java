/*
 * Bare container screen for search: it uses the common layout, creates no presenter and hides the
 * activity toolbar, then adds a SearchFragment into ll_content. That fragment supplies its own
 * search toolbar and does all the work.
 */
package com.fenrerix.spicycommunity.projcode.search;

import android.os.Bundle;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;

public class SearchActivity extends TBaseActivity {

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_common;
    }

    /**
     * Returning null means no presenter is created for the activity itself.
     */
    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void initIntent(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
       getSupportFragmentManager()
               .beginTransaction()
               .add(R.id.ll_content,new SearchFragment())
               .commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    public String getPageChineseName() {
        return null;
    }
}
