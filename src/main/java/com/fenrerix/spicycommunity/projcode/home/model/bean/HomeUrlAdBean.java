package com.fenrerix.spicycommunity.projcode.home.model.bean;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 *   首页频道里面公共字段
 */
public class HomeUrlAdBean extends Bean {

    /**显示图片*/
    public String showImageUrl;
    /**显示网页的url*/
    public String pushURL;
    /**是否显示广告*/
    public int showAlertAD;
    /**广告id*/
    public int ADId;
    /**分享标题*/
    public String title;
    /**分享区域内容*/
    public String shareContent;
    /**分享图片*/
    public String shareImageUrl;

}
