/*
 * A parent forum category: its fid, its name and its list of child sections, with plain getters
 * and setters.
 */
package com.fenrerix.spicycommunity.projcode.home.model.bean;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

/**
 * 板块分类：父板块及其子板块列表 child
 */
public class ForumBean extends Bean {

    private String fid;
    private String name;
    /**
     * Children are ChannelTagBean, the same type ChannelDetailFragment reads from its "obj_data"
     * argument.
     */
    private List<ChannelTagBean> child;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChannelTagBean> getChild() {
        return child;
    }

    public void setChild(List<ChannelTagBean> child) {
        this.child = child;
    }
}
