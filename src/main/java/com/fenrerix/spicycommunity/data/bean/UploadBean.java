/*
 * Holds an imgurl string, a cover string and a long vid, with plain getters and setters. Unset
 * strings read as null and vid reads as 0.
 */
package com.fenrerix.spicycommunity.data.bean;

import java.io.Serializable;

public class UploadBean implements Serializable {
    private String imgurl;
    private String cover;
    private long vid;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }
}
