/*
 * A search-history entry whose identity is its keyword alone.
 */
package com.fenrerix.spicycommunity.projcode.search.model;

import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 搜索记录，关键字相同即为同一条
 */
public class SearchHistoryBean extends Bean {

    private String searchKey;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null keys as equal, and hashCode gives null the value 0 to
        // match. So two entries with the key abc are the same element in a set or list lookup.
        return o instanceof SearchHistoryBean && TextUtils.equals(((SearchHistoryBean) o).searchKey, searchKey);
    }

    @Override
    public int hashCode() {
        return searchKey == null ? 0 : searchKey.hashCode();
    }
}
