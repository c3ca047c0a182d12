/*
 * Loads the current user's album list and creates new albums. Each request goes through
 * GalleryListModel with a parameter map signed by the user's OAuth token and secret. Loading
 * passes either the data or an error message to the list view, and creation passes a true or false
 * flag. Both requests call end() when they complete.
 */
package com.fenrerix.spicycommunity.projcode.my.gallery.presenter;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.gallery.mode.GalleryListBean;
import com.fenrerix.spicycommunity.projcode.my.gallery.mode.GalleryListModel;
import com.fenrerix.spicycommunity.projcode.my.gallery.view.GalleryListView;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;

public class GalleryListPresenter extends TBaseContract.BaseContractPresenter<GalleryListView, GalleryListModel> {
 
    public GalleryListPresenter(GalleryListView view) {
        super(view);
        model = new GalleryListModel("/plugin.php");
    }
 
    @Override
    public void start() {
 
    }
 
    @Override
    public void dettach() {
 
    }

    public void getDatas() {
        // Uses the same album action as GalleryPresenter.getDatas, but without an id parameter.
        Map map = JsonParse.getTokenCommonMap(new String[]{"album", user.getOauth_token(), user.getOauth_token_secret()});
        model.getData(map, new GoHttp.ResponseCallBack<GalleryListBean>() {
            @Override
            public void onStart() {
 
            }
 
            @Override
            public void onCompleted(String e) {
                view.end();
            }
 
            @Override
            public void onError(Throwable e) {
                // Only the message text reaches the view, and it can be null for a Throwable
                // created without one.
                view.error(e.getMessage());
            }
 
            @Override
            public void onSuccee(GalleryListBean bean) {
                view.updateDatas(bean);
            }
        });
    }

    public void createAlbum(String name,String depict) {
        // Creation uses the app action with action=addalbum, and it goes to the fixed address in
        // GalleryListModel.createAlbum rather than to /plugin.php.
        Map map = JsonParse.getTokenCommonMap(new String[]{"app", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("action", "addalbum");
        map.put("albumname",name);
        map.put("depict",depict);
        model.createAlbum(map, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {
 
            }
 
            @Override
            public void onCompleted(String e) {
                // Both requests call end() on completion, so the view can receive it after either
                // a load or a creation.
                view.end();
            }
 
            @Override
            public void onError(Throwable e) {

                // The Throwable is dropped; the view learns only that creation failed.
                view.createAlbum(false);
            }
 
            @Override
            public void onSuccee(Bean bean) {
                view.createAlbum(true);
            }
        });
    }
}
