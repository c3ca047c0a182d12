/*
 * Turns circle-detail actions (join, leave, list posts) into requests and reports their outcome to
 * QuanziDetailView. Each method starts from JsonParse.getTokenCommonMap with the current user's
 * oauth token and secret, adds an action name and the circle's tagid, and hands the map to
 * QuanziDetailModel. The anonymous callback then maps success or failure to a view method. The
 * model is created in the constructor with the "/api.php" path, so requests routed through path go
 * there.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.detail.presenter;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.mode.QuanziDetailModel;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.mode.QuanziDetailsTestBean;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.view.QuanziDetailView;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;

public class QuanziDetailPresenter extends TBaseContract.BaseContractPresenter<QuanziDetailView, QuanziDetailModel> {

    public QuanziDetailPresenter(QuanziDetailView view) {
        super(view);
        model = new QuanziDetailModel("/api.php");
    }

    /**
     * 关注
     */
    public void attention(String tagId) {
        // Join and leave build the same map and differ only in action: "jointag" here and
        // "quittag" in quitQuanzi, each with the same tagid key.
        Map map = JsonParse.getTokenCommonMap("app", user.getOauth_token(), user.getOauth_token_secret());
        map.put("action", "jointag");
        map.put("tagid", tagId);
        model.attention(map, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                view.attention(false);
            }

            @Override
            public void onSuccee(Bean response) {
                view.attention(true);
            }
        });
    }

    /**
     * 退出圈子
     */
    public void quitQuanzi(String tagid) {
        Map map = JsonParse.getTokenCommonMap("app", user.getOauth_token(), user.getOauth_token_secret());
        map.put("action", "quittag");
        map.put("tagid", tagid);
        model.quitQuanzi(map, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                view.quitQuanzi(false);
                view.end();
            }

            @Override
            public void onSuccee(Bean response) {
                view.quitQuanzi(true);
            }
        });
    }

    /**
     * This overload takes page as a string and sends it unchanged through getPosts with a Bean
     * callback.
     */
    public void getPosts(String tagid, String page) {
        Map map = JsonParse.getTokenCommonMap("app", user.getOauth_token(), user.getOauth_token_secret());
        map.put("action", "threadsbytag");
        map.put("tagid", tagid);
        map.put("page", page);
        model.getPosts(map, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccee(Bean response) {

            }
        });
    }

    /**
     * Unlike the two-argument overload, this goes through getLatestPublish, so the answer is
     * parsed as QuanziDetailsTestBean. It sends orderby as a parameter and also captures it
     * (final) for the callbacks, so the view gets the sort the request was made for.
     */
    public void getPosts(String tagid, int page, final String orderby) {
        Map map = JsonParse.getTokenCommonMap("app", user.getOauth_token(), user.getOauth_token_secret());
        map.put("action", "threadsbytag");
        map.put("tagid", tagid);
        // The int page is appended to an empty string before it goes into the map, so page 3 is
        // sent as "3".
        map.put("page", page + "");
        map.put("orderby", orderby);
        model.getLatestPublish(map, new GoHttp.ResponseCallBack<QuanziDetailsTestBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                // The error message goes to the view together with orderby, the same tag the
                // success path uses, so the failure reaches the tab that asked.
                view.error(e.getMessage(), orderby);
            }

            @Override
            public void onSuccee(QuanziDetailsTestBean response) {
                view.getLatestPublish(response, orderby);
            }
        });
    }

    @Override
    public void start() {

    }


    @Override
    public void dettach() {

    }
}
