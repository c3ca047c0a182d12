/*
 * An image given as a path or an address, with its width and height; ImageDetailFragment loads an
 * imgUrl that starts with "/" as a local file.
 */
package com.fenrerix.spicycommunity.projcode.img;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 图片：本地路径或网络地址及宽高
 */
public class ImageBean extends Bean {

    private String imgUrl;
    /**
     * Width and height stay 0 unless set; the one-argument constructor sets only imgUrl.
     */
    private int width;
    private int height;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ImageBean() {
    }

    public ImageBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
