/*
 * Hosts the forum category screen in its publish-picking mode. getFragment supplies a
 * ForumCategoryFragment built with FROM_PUBLISH, and initView adds mFragmentContainer into the
 * ll_content view once the base class's own setup has run.
 */
package com.fenrerix.spicycommunity.projcode.home.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivityV2;

public class ForumCategoryActivity extends BaseActivityV2 {
    @Override
    public String getPageChineseName() {
        // Returns null, so this activity gives no page name of its own.
        return null;
    }

    @Override
    protected Fragment getFragment() {
        // FROM_PUBLISH makes the fragment show a "选择板块" toolbar and return the picked channel
        // instead of opening it.
        return ForumCategoryFragment.newInstance(ForumCategoryFragment.FROM_PUBLISH);
    }

    @Override
    protected void initIntent(Bundle bundle) {
    }

    @Override
    protected void initView() {
        super.initView();
        // The add is committed only after super.initView() returns, so the base setup is done
        // before the fragment goes in.
        mFragmentManager.beginTransaction().add(R.id.ll_content, mFragmentContainer).commit();
    }

    @Override
    protected void initListener() {

    }
}
