/*
 * Serves a fixed list of ready-made TBaseFragment pages to a ViewPager, with titles from a
 * parallel list. Page count follows the fragment list, so the title list needs at least as many
 * entries as there are fragments.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;

import java.util.List;

public class TViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private List<TBaseFragment> fragments;
    private List<String> pageTitle;
    public TViewPagerFragmentAdapter(FragmentManager fm, List<TBaseFragment> fragments,List<String> pageTitle) {
        super(fm);
        this.fragments=fragments;
        this.pageTitle=pageTitle;
    }

    @Override
    public TBaseFragment getItem(int position) {
        TBaseFragment fragment = null;
        // A null list or an out-of-range position gives null instead of throwing.
        if (fragments != null && position > -1 && position < fragments.size()) {
            fragment = fragments.get(position);
        }

        return fragment;
    }

    @Override
    public int getCount() {

        return fragments!=null? fragments.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles use the same index as fragments; a title list shorter than the fragment list
        // throws IndexOutOfBoundsException.
        return pageTitle!=null?pageTitle.get(position):"无标题";
    }
}
