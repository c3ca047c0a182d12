/*
 * Pages a fixed list of fragments in a ViewPager, with titles taken from a parallel list.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> pageTitle;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> pageTitle) {
        super(fm);
        this.fragments = fragments;
        this.pageTitle = pageTitle;
    }

    @Override
    public Fragment getItem(int position) {

        // Out-of-range positions or a null list yield null instead of throwing; with three
        // fragments, position 3 returns null.
        return fragments != null && position > -1 && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A null title list falls back to a fixed placeholder title for every page.
        return pageTitle != null ? pageTitle.get(position) : "无标题";
    }
}
