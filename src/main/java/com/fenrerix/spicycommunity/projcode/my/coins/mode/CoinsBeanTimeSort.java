/*
 * Sorts a CoinsBean list newest first by parsing each entry's date parts into a Date.
 */
package com.fenrerix.spicycommunity.projcode.my.coins.mode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Function:List<CoinsBean>时间排序
 */

public class CoinsBeanTimeSort implements Comparator{
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<CoinsBean> list=new ArrayList<>();

    public CoinsBeanTimeSort(List<CoinsBean> list) {
        this.list = list;
    }

    /**
     * Sorts the constructor's list in place and returns that same list.
     */
    public List<CoinsBean> go(){
        Collections.sort(list,this);
        return  list;
    }
    @Override
    public int compare(Object ob1, Object ob2) {
        CoinsBean u1=(CoinsBean) ob1;
        CoinsBean u2=(CoinsBean) ob2;
        int ret=0;
        try {
            // The joined date, dash, day and time must form yyyy-MM-dd HH:mm:ss. If either side
            // fails to parse, 0 is returned and the pair counts as equal.
            Date d1=sdf.parse(u1.getDate()+"-"+u1.getDay()+u1.getTime());
            Date d2=sdf.parse(u2.getDate()+"-"+u2.getDay()+u2.getTime());
            System.out.println("sort --------------");
            // Comparing d2 to d1 reverses the order: when u1 is later, the result is negative, so
            // u1 sorts first.
            ret=d2.compareTo(d1);
        }
        catch (Exception ex) {
        }
        return ret;
    }
}
