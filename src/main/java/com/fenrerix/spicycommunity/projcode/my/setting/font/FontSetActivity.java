/*
 * Hosts the font settings screen: getFragment returns a new FontSetFragment, and initView, after
 * the base setup, adds mFragmentContainer into ll_content.
 */
package com.fenrerix.spicycommunity.projcode.my.setting.font;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivityV2;

public class FontSetActivity extends BaseActivityV2 {
    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected void initIntent(Bundle bundle) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected Fragment getFragment() {
        return new FontSetFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        mFragmentManager.beginTransaction().add(R.id.ll_content,mFragmentContainer).commit();
    }
}
