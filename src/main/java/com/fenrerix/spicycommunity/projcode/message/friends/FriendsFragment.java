/*
 * Fragment whose hooks are all empty: it hides the toolbar, returns 0 as its layout id, returns
 * null for its presenter and page name, and initIntent, initView and initListener do nothing.
 */
package com.fenrerix.spicycommunity.projcode.message.friends;

import android.view.View;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;

public class FriendsFragment extends BaseFragment {
    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected int getBodyLayout() {
        return 0;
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

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    public String getPageChineseName() {
        return null;
    }
}
