/*
 * Hosts the denounce screen. The page title comes from the denounce string resource. The content
 * is a DenounceFragment built from the launching intent's extras, and initListener adds it into
 * the ll_content container.
 */
package com.fenrerix.spicycommunity.projcode.denounce;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivityV2;

public class DenounceActivity extends BaseActivityV2 {


    @Override
    public String getPageChineseName() {
        return getString(R.string.denounce);
    }

    @Override
    protected void initIntent(final Bundle savedInstanceState) {

    }

    @Override
    protected Fragment getFragment() {
        // The intent's extras pass straight to the fragment, so it gets whatever the caller put
        // there, or null when the intent carries none.
        return DenounceFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void initListener() {
        mFragmentManager.beginTransaction().add(R.id.ll_content, mFragmentContainer).commit();
    }

}
