/*
 * Reply for the pictures of one album: datas lists DatasBean items carrying picture id, album id,
 * picture and url. Each item also has a mutable upload flag and progress code, so a list item can
 * track its own upload state in place.
 */
package com.fenrerix.spicycommunity.projcode.my.gallery.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

/**
 * 相册中的图片
 */
public class GalleryBean extends Bean {

    private List<DatasBean> datas;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String picid;
        private String albumid;
        private String pic;
        private String url;
        /** 已上传 */
        private boolean upload;
        /** 上传进度：0 上传中，1 完成，-1 失败 */
        private int progress;

        public String getPicid() {
            return picid;
        }

        public void setPicid(String picid) {
            this.picid = picid;
        }

        public String getAlbumid() {
            return albumid;
        }

        public void setAlbumid(String albumid) {
            this.albumid = albumid;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isUpload() {
            return upload;
        }

        public void setUpload(boolean upload) {
            this.upload = upload;
        }

        public int getProgress() {
            return progress;
        }

        /**
         * Accepts any int; only 0, 1 and -1 carry the meanings given on the field.
         */
        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
