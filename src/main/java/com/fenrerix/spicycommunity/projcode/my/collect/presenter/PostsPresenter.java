/*
 * Loads pages of the user's collected threads and passes the outcome to a PostsView. The
 * constructor binds the model to the /plugin.php path. getDatas builds the query and starts the
 * request. Each network callback maps to a single view call: start, end, error or updateDatas.
 */
package com.fenrerix.spicycommunity.projcode.my.collect.presenter;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.collect.View.PostsView;
import com.fenrerix.spicycommunity.projcode.my.collect.model.PostsBean;
import com.fenrerix.spicycommunity.projcode.my.collect.model.PostsMode;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;

import java.util.HashMap;
import java.util.Map;

public class PostsPresenter extends TBaseContract.BaseContractPresenter<PostsView, PostsMode> {

    public PostsPresenter(PostsView view) {
        super(view);
        model = new PostsMode("/plugin.php");
    }

    /**
     * These lifecycle hooks only signal the view's start and end; data loads only when getDatas is
     * called.
     */
    @Override
    public void start() {
        view.start();
    }

    @Override
    public void dettach() {
        view.end();
    }

    public void getDatas(int requestPage) {
        // The query selects the myfavthread controller and signs the request with the base
        // presenter's user OAuth token and secret. The page number is sent as a string, so page 2
        // sends page=2.
        Map<String, String> map = new HashMap();
        map.put("version", "1");
        map.put("controller", "myfavthread");
        map.put("oauth_token", user.getOauth_token());
        map.put("oauth_token_secret", user.getOauth_token_secret());
        map.put("malaToken", "YOUR_MALA_TOKEN");
        map.put("page", requestPage + "");
        ((PostsMode) model).getDatasss(map, new GoHttp.ResponseCallBack<PostsBean>() {
            @Override
            public void onStart() {
                view.start();
            }

            @Override
            public void onCompleted(String s) {
                view.end();
            }

            @Override
            public void onError(Throwable throwable) {
                // Only the throwable's message reaches the view, and that message can be null for
                // exceptions created without one.
                view.error(throwable.getMessage());
            }

            @Override
            public void onSuccee(PostsBean postsBeans) {
                view.updateDatas(postsBeans);
            }
        });
    }
}
