/*
 * Turns search-screen actions into signed requests and routes each reply back to the view. Every
 * method builds a parameter map with JsonParse.getTokenCommonMap, seeded with a module name plus
 * the user's OAuth token and secret. It then adds action-specific keys and hands the map, with an
 * anonymous callback, to the model built in the constructor. The callbacks map start, success,
 * completion and error onto view.start, a result method, view.end and view.error. The view
 * therefore sees a start/end pair around each search, recommendation or paging request.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.search.presenter;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.mode.QuanziMainRecommentBean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.mode.QuanziMoreBean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.mode.QuanziSearchBean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.mode.QuanziSearchModel;
import com.fenrerix.spicycommunity.projcode.quanzi.search.view.QuanziSearchView;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;

/**
 * 功能：圈子搜索界面presenter
 */
public class QuanziSearchPresenter
        extends TBaseContract.BaseContractPresenter<QuanziSearchView, QuanziSearchModel> {

    public QuanziSearchPresenter(QuanziSearchView view) {
        super(view);
        // The model is created right after super(view), so every request method finds it set;
        // "/plugin.php" becomes the path used by search and moreQuanzi.
        model = new QuanziSearchModel("/plugin.php");
    }

    @Override
    public void start() {

    }

    @Override
    public void dettach() {

    }

    /**
     * 搜索圈子
     */
    public void search(String name) {
        // The first array element selects the module: "searchtag" here, "tag" for paging and "app"
        // for the action-based calls. user is read without a check, so it must hold the token pair
        // before any call.
        Map map = JsonParse.getTokenCommonMap(new String[]{"searchtag", user.getOauth_token(), user.getOauth_token_secret()});

        map.put("appid", "YOUR_APP_ID");
        map.put("version", "1");
        map.put("name", name);
        model.search(map, new GoHttp.ResponseCallBack<QuanziSearchBean>() {
            @Override
            public void onStart() {
                view.start();
            }

            @Override
            public void onSuccee(QuanziSearchBean response) {
                view.result(response);
            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                // Only the throwable's message is forwarded, so the view never sees the error
                // type.
                view.error(e.getMessage());
            }
        });

    }

    /**
     * 服务器推荐圈子
     */
    public void getRecomment() {
        Map map = JsonParse.getTokenCommonMap(new String[]{"app", user.getOauth_token(), user.getOauth_token_secret()});
        // Requests to the "app" module pick their operation through the action key: retag here,
        // jointag and quittag below.
        map.put("action", "retag");
        map.put("appid", "YOUR_APP_ID");

        model.getRecomment(map, new GoHttp.ResponseCallBack<QuanziMainRecommentBean>() {
            @Override
            public void onStart() {
                view.start();
            }

            @Override
            public void onSuccee(QuanziMainRecommentBean response) {
                // The reply is the same QuanziMainRecommentBean type the main screen shows.
                view.showRecomment(response);
            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                view.error(e.getMessage());
            }
        });
    }

    /**
     * 点击查看更多圈子
     */
    public void moreQuanzi(int page) {
        Map map = JsonParse.getTokenCommonMap(new String[]{"tag", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("appid", "YOUR_APP_ID");
        map.put("version", "1");
        // Concatenating with an empty string turns the page number into text, so page 2 is sent as
        // "2"; the caller decides where numbering starts.
        map.put("page", page + "");
        model.moreQuanzi(map, new GoHttp.ResponseCallBack<QuanziMoreBean>() {
            @Override
            public void onStart() {
                view.start();
            }

            @Override
            public void onSuccee(QuanziMoreBean response) {
                view.resultMore(response);
            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                view.error(e.getMessage());
            }
        });
    }

    /**
     * 加入圈子
     */
    public void joinQuanzi(String tagid, final int position) {
        // position is final so the anonymous callback can capture it, letting the reply name the
        // tapped row. For example, joining the circle at row 3 reports attention(true, 3).
        Map map = JsonParse.getTokenCommonMap(new String[]{"app", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("action", "jointag");
        map.put("tagid", tagid);
        model.jionQuanzi(map, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccee(Bean response) {
                // The flag comes first and the row second here, the reverse of the main screen's
                // joinQuanzi(position, result).
                view.attention(true, position);
            }

            @Override
            public void onCompleted(String msg) {
                // Join and quit never call view.start, yet completion still calls view.end, so the
                // view must accept an end without a matching start.
                view.end();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 退出圈子
     */
    public void quitQuanzi(String tagid, final int position) {
        Map map = JsonParse.getTokenCommonMap(new String[]{"app", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("action", "quittag");
        map.put("tagid", tagid);
        model.quitQuanzi(map, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccee(Bean response) {
                // Success passes the row back so the view can update just that entry.
                view.quitQuanzi(true, position);
            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                // Failure is reported as quitQuanzi(false, position), letting the view tell a
                // failed quit from a successful one for that row; the error message is dropped.
                view.quitQuanzi(false, position);
            }
        });
    }

}
