/*
 * Serves pages straight from the caller's fragment list and titles from a parallel list, holding
 * both by reference so later changes to them are seen.
 */
package com.fenrerix.spicycommunity.base.baseadapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;

import java.util.List;

/**
 * ViewPager 的 fragment 适配器，页面与标题一一对应
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;
    private List<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, so the pager never asks getItem for one.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list may be null or shorter than the page list; a missing title comes back as
        // null instead of throwing.
        return mTitles == null || position >= mTitles.size() ? null : mTitles.get(position);
    }
}
