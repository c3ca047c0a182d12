/*
 * Bundles a list of ChannelTagBean categories, a list of HomeBannerBean slides and a postfid
 * string. The getters hand back the stored lists themselves, so edits made by a caller change this
 * object.
 */
package com.fenrerix.spicycommunity.data.bean;

import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeBannerBean;

import java.io.Serializable;
import java.util.List;

public class VideoConfigBean implements Serializable {

    private List<ChannelTagBean> cate;
    private List<HomeBannerBean> slide;
    private String postfid;

    public List<ChannelTagBean> getCate() {
        return cate;
    }

    public void setCate(List<ChannelTagBean> cate) {
        this.cate = cate;
    }

    public List<HomeBannerBean> getSlide() {
        return slide;
    }

    public void setSlide(List<HomeBannerBean> slide) {
        this.slide = slide;
    }

    public String getPostfid() {
        return postfid;
    }

    public void setPostfid(String postfid) {
        this.postfid = postfid;
    }

    /**
     * Slide is a static nested class, so it can be built without a VideoConfigBean instance. It
     * pairs an img string with a tid string.
     */
    public static class Slide implements Serializable {
        private String img;
        private String tid;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }

}
