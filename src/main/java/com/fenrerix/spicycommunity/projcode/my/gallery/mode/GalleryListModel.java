/*
 * Issues the album-list and album-creation requests for the gallery list screen, both as GETs
 * through the base model's goHttp helper.
 */
package com.fenrerix.spicycommunity.projcode.my.gallery.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class GalleryListModel extends TBaseContract.BaseContractModel {
 
    public GalleryListModel(String path) {
        super(path);
    }
 
    public void getData(Map map, GoHttp.ResponseCallBack<GalleryListBean> responseCallBack) {
        this.goHttp.executeGet(path, map, responseCallBack);
    }
    public void createAlbum(Map map, GoHttp.ResponseCallBack<Bean> responseCallBack) {
        // Unlike getData, this call ignores the constructor path and targets a fixed absolute
        // address through executeTGet, so changing path does not move album creation.
        this.goHttp.executeTGet("https://wap1.community.example/api.php", map, responseCallBack);
    }
}
