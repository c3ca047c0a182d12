/*
 * Reply after a picture is uploaded into an album: datas holds the new picture's id and url,
 * readable through getters only.
 */
package com.fenrerix.spicycommunity.projcode.my.gallery.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 上传图片到相册的返回
 */
public class GalleryUplaodBean extends Bean {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String picid;
        private String url;

        public String getPicid() {
            return picid;
        }

        public String getUrl() {
            return url;
        }
    }
}
