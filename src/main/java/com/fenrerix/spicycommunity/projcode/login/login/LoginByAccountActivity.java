/*
 * Hosts the account-login screen. getFragment builds a LoginByAccountFragment from the launching
 * intent's extras, and initView adds it into R.id.ll_content. onActivityResult forwards each
 * result first to the UMeng share API and then to that same fragment.
 */
package com.fenrerix.spicycommunity.projcode.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.socialize.UMShareAPI;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivityV2;

public class LoginByAccountActivity extends BaseActivityV2 {
    private Fragment mFragment;


    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected Fragment getFragment() {
        return LoginByAccountFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void initView() {
        super.initView();
        // Kept in a field so that onActivityResult reaches the instance that was actually added;
        // calling getFragment again would create a new, detached fragment.
        mFragment = getFragment();
        mFragmentManager.beginTransaction().add(R.id.ll_content, mFragment).commit();
    }

    @Override
    protected void initIntent(Bundle bundle) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        mFragment.onActivityResult(requestCode, resultCode, data);
    }
}
