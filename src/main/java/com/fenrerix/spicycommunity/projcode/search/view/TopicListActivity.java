/*
 * Minimal activity on BaseActivity that only supplies a fixed page name and left title; its setup
 * hooks are empty, the layout id is 0 and no presenter is created.
 */
package com.fenrerix.spicycommunity.projcode.search.view;

import android.os.Bundle;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;

public class TopicListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageChineseName() {
        // Fixed display name, not taken from string resources, unlike the search fragment.
        return "帖子列表";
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
    protected void initIntent(Bundle intent) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setLeftTitle() {
        return "这儿是名称";
    }
}
