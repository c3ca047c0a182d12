/*
 * Fills BaseFragment's hooks with empty values: no page name, layout id 0, no presenter, empty
 * init methods, and no toolbar.
 */
package com.fenrerix.spicycommunity.projcode.message.news;

import android.view.View;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;

public class NewsFragment extends BaseFragment {
    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return 0;
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView(View bodyContainer) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Returning false tells the base class to leave the toolbar hidden for this page.
     */
    @Override
    protected boolean showToolBar() {
        return false;
    }
}
