/*
 * Wraps one list of ForumBean entries. getForums returns that same list, or null if setForums was
 * never called.
 */
package com.fenrerix.spicycommunity.data.bean.complex;

import com.fenrerix.spicycommunity.projcode.home.model.bean.ForumBean;

import java.io.Serializable;
import java.util.List;

public class HomeForumsBean implements Serializable {


    private List<ForumBean> forums;

    public List<ForumBean> getForums() {
        return forums;
    }

    public void setForums(List<ForumBean> forums) {
        this.forums = forums;
    }


}
