/*
 * Supplies a ViewPager with one page per title, each page a new instance of the given fragment
 * class made by reflection. Page count and titles both come from the title list, and addItem swaps
 * in a new list and asks the pager to refresh.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public  class TPagerContainerAdapter<T> extends FragmentPagerAdapter {
    private  List<String> pageTitle;
    private Class<T> clazz;
    private boolean isAdd=false;
    public TPagerContainerAdapter(FragmentManager fm,List<String> pageTitle,Class<T> clazz) {
        super(fm);
        this.pageTitle=pageTitle;
        this.clazz=clazz;
    }

    @Override
    public Fragment getItem(int position) {
       Fragment fragment= null;
        try {
            // Needs an accessible no-argument constructor and a Fragment subclass; if reflection
            // throws, the stack trace is printed and null is returned.
            fragment = (Fragment)clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return fragment;
    }


    @Override
    public int getCount() {
        return pageTitle!=null?pageTitle.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The fallback title is used only when the list is null, and then getCount is 0.
        return pageTitle!=null?pageTitle.get(position):"无标题";
    }
    public void addItem(List<String> pageTitle){
        this.pageTitle=pageTitle;
        isAdd=true;
        // FragmentPagerAdapter keeps fragments it has already made, so only positions not made
        // before get new instances.
        notifyDataSetChanged();
    }
}
