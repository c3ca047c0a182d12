/*
 * Works like TPagerContainerAdapter but on FragmentStatePagerAdapter: one page per title, each
 * page a new instance of the given class made by reflection. Because getItemPosition always
 * returns POSITION_NONE, every notifyDataSetChanged, including the one in addItem, makes the pager
 * drop and rebuild all its pages, so titles swapped in by addItem get new fragments.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import java.util.List;

public  class TPagerStateAdapter<T> extends FragmentStatePagerAdapter {
    private  List<String> pageTitle;
    private Class<T> clazz;

    public TPagerStateAdapter(FragmentManager fm,List<String> pageTitle,Class<T> clazz) {
        super(fm);
        this.clazz=clazz;
        this.pageTitle=pageTitle;
        notifyDataSetChanged();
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
        return pageTitle!=null?pageTitle.get(position):"无标题";
    }
    public void addItem(List<String> pageTitle){
        this.pageTitle=pageTitle;
        notifyDataSetChanged();
    }
    @Override
    public int getItemPosition(Object object) {
        Log.i("TAG","getItemPosition___________");
        // POSITION_NONE marks every existing page as gone, so the pager rebuilds each one through
        // getItem.
        return POSITION_NONE;
    }
}
