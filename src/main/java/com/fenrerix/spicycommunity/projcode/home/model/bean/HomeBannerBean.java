/*
 * A banner entry with a title, an image and a target type with its value; it has no setters, so
 * values come only from parsing.
 */
package com.fenrerix.spicycommunity.projcode.home.model.bean;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 轮播图
 */
public class HomeBannerBean extends Bean {

    private String title;
    private String img;
    private int target_type;
    /**
     * Read as a plain string; nothing in this class interprets it by target_type.
     */
    private String target_val;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getTarget_type() {
        return target_type;
    }

    public String getTarget_val() {
        return target_val;
    }
}
