/*
 * Hosts AccountSwitchFragment as the account switch screen. initView creates the fragment and adds
 * it to ll_container. onActivityResult forwards each activity result to that fragment before
 * passing it to the base class. The page name and the left toolbar title both use the
 * account_switch string, and no presenter is set.
 */
package com.fenrerix.spicycommunity.projcode.my.account;

import android.content.Intent;
import android.os.Bundle;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;

/**
 * @function: 账号切换页面
 */
public class AccountSwitchActivity extends TBaseActivity {

    /**
     * Kept as a field so activity results can be forwarded to the fragment.
     */
    private AccountSwitchFragment mAccountSwitchFragment;

    @Override
    public String getPageChineseName() {
        return getString(R.string.account_switch);
    }

    @Override
    protected String setLeftTitle() {
        return getString(R.string.account_switch);
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_account_switch;
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void initIntent(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        mAccountSwitchFragment = new AccountSwitchFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.ll_container, mAccountSwitchFragment).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The null check covers a result delivered before initView has created the fragment.
        if (mAccountSwitchFragment != null) {
            mAccountSwitchFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
