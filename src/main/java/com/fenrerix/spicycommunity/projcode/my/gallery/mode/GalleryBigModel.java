/*
 * Sends a GET with the caller's parameter map to the path given at construction, using the base
 * model's goHttp helper, and hands the parsed Bean to the callback.
 */
package com.fenrerix.spicycommunity.projcode.my.gallery.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.Map;

public class GalleryBigModel extends TBaseContract.BaseContractModel {
 
    public GalleryBigModel(String path) {
        super(path);
    }
 
    public void setBig(Map map, GoHttp.ResponseCallBack<Bean> responseCallBack) {
        this.goHttp.executeGet(path, map, responseCallBack);
    }
}
