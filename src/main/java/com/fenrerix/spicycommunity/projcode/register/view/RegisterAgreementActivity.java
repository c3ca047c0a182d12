/*
 * Shows the registration agreement as a static page. It supplies the layout, and the agreement
 * title serves as both page name and left title. It has no presenter, intent data, views or
 * listeners of its own, and its onCreate only defers to BaseActivity.
 */
package com.fenrerix.spicycommunity.projcode.register.view;

import android.os.Bundle;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;

public class RegisterAgreementActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageChineseName() {
        return getResources().getString(R.string.register_agreement);
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_register_agreement;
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

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setLeftTitle() {
        return getResources().getString(R.string.register_agreement);
    }

}
