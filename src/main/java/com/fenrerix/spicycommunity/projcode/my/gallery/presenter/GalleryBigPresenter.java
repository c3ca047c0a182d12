/*
 * Drives the one action of the big-picture screen. setBig builds a parameter map signed with the
 * current user's OAuth token and secret and sends it through GalleryBigModel to /plugin.php. Only
 * a successful response reaches the view; start and dettach do nothing.
 */
package com.fenrerix.spicycommunity.projcode.my.gallery.presenter;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.gallery.mode.GalleryBigModel;
import com.fenrerix.spicycommunity.projcode.my.gallery.view.GalleryBigView;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;

public class GalleryBigPresenter extends TBaseContract.BaseContractPresenter<GalleryBigView, GalleryBigModel> {
 
    public GalleryBigPresenter(GalleryBigView view) {
        super(view);
        // Every request of this presenter uses this path.
        model = new GalleryBigModel("/plugin.php");
    }
 
    @Override
    public void start() {
 
    }
 
    @Override
    public void dettach() {
 
    }

    public void setBig(String albumId,String picId) {
        // The first array element selects the plugin action and the user's OAuth token and secret
        // follow, so user must be set before this call.
        Map map = JsonParse.getTokenCommonMap(new String[]{"album_setpic", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("version", "1");
        map.put("albumid",albumId);
        map.put("picid",picId);
        model.setBig(map, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {
 
            }
 
            @Override
            public void onCompleted(String e) {
 
            }
 
            @Override
            public void onError(Throwable e) {
 
            }
 
            // Only success notifies the view, and it carries no flag; start, completion and errors
            // are ignored, so a failed request leaves the view unchanged.
            @Override
            public void onSuccee(Bean bean) {
                view.setBig();
            }
        });
    }
}
