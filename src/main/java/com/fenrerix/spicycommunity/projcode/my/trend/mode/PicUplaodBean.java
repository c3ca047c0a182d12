/*
 * Response to a picture upload; TrendPresenter reads datas.picid from it and sends that value as
 * picids when it publishes the post.
 */
package com.fenrerix.spicycommunity.projcode.my.trend.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 动态图片上传的返回
 */
public class PicUplaodBean extends Bean {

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
