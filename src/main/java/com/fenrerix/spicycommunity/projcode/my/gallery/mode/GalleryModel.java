/*
 * Wraps each network call of the album detail screen, all sent through the base model's goHttp
 * helper to the single path given at construction. Loading pictures and setBig use a GET, deletion
 * uses a POST, and both upload methods send multipart requests. Each method passes its maps
 * straight through and differs only in the HTTP call and the bean type it parses.
 */
package com.fenrerix.spicycommunity.projcode.my.gallery.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.trend.mode.PicUplaodBean;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class GalleryModel extends TBaseContract.BaseContractModel {
 
    public GalleryModel(String path) {
        super(path);
    }
 
    public void getData(Map map, GoHttp.ResponseCallBack<GalleryBean> responseCallBack) {
        this.goHttp.executeGet(path, map, responseCallBack);
    }
 
    /**
     * map carries the token and fixed fields, while parman carries the comma-joined ids that
     * GalleryPresenter.deletePic builds.
     */
    public void deletePic(Map map, Map parman, GoHttp.ResponseCallBack<Bean> responseCallBack) {
        this.goHttp.executePost(path, map, parman, responseCallBack);
    }

    public void uploadPic(Map fileMap, Map parman, GoHttp.ResponseCallBack<GalleryUplaodBean> responseCallBack) {
        this.goHttp.upload(path, fileMap, parman, responseCallBack);
    }

    /**
     * Sends the same upload as uploadPic; only the bean type the response is parsed into differs.
     */
    public void uploadPicForTrend(Map fileMap, Map parman, GoHttp.ResponseCallBack<PicUplaodBean> responseCallBack) {
        this.goHttp.upload(path, fileMap, parman, responseCallBack);
    }
 
    public void setBig(Map map, GoHttp.ResponseCallBack<Bean> responseCallBack) {
        this.goHttp.executeGet(path, map, responseCallBack);
    }

}
