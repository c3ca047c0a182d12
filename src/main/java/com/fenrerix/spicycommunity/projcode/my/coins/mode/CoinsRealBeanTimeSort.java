/*
 * Wraps a list of coin record entries for sorting, but its comparator ranks no entry above
 * another.
 */
package com.fenrerix.spicycommunity.projcode.my.coins.mode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CoinsRealBeanTimeSort implements Comparator{
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<CoinsRealBean.DatasBean> list=new ArrayList<>();

    public CoinsRealBeanTimeSort(List<CoinsRealBean.DatasBean> list) {
        this.list = list;
    }

    /**
     * Sorts the constructor's list in place and returns that same list with its order unchanged.
     */
    public List<CoinsRealBean.DatasBean> go(){
        Collections.sort(list,this);
        return  list;
    }
    // 所有元素视为相等,排序后保持原有顺序
    @Override
    public int compare(Object ob1, Object ob2) {
        return 0;
    }
}
