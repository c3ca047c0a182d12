/*
 * Drives the circles main screen: it loads the top adverts, the user's joined circles and the
 * recommended circles, and it joins or leaves a circle, forwarding each outcome to QuanziMianView.
 * The advert call signs its request with a time-based MD5 token. The other calls use the user's
 * oauth token and secret via JsonParse.getTokenCommonMap plus an action name. Join and leave carry
 * the list position into their callbacks so the view can update that row, and they bracket the
 * request with view.start and view.end. setUser supplies the user whose credentials these requests
 * read.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.mian.presenter;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.mode.QuanziMainAdvertBean;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.mode.QuanziMainModel;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.mode.QuanziMainRecommentBean;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.view.QuanziMianView;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class QuanziMianPresenter extends TBaseContract.BaseContractPresenter<QuanziMianView, QuanziMainModel> {


    public QuanziMianPresenter(QuanziMianView view) {
        super(view);
        model = new QuanziMainModel("/api.php");
    }

    public void getTopAdvert() {
        // The request time is taken in whole seconds, and the same value feeds both hextime and
        // the token, so the two always describe the same moment. For example, 1000 seconds gives
        // hextime "3e8" and a token over "1000GET_ADVERT_CIRCLE".
        long time = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        String hextime = Long.toHexString(time);
        String service = "GET_ADVERT_CIRCLE";
        // token is the MD5 of the timestamp in seconds followed by the service name
        String token = MD5Coder.getMD5Code(time + service);
        Map<String, String> options = JsonParse.string2Map(
                new String[]{"service", "token", "hextime", "count"},
                new String[]{service, token, hextime, "2"});
        model.getTopAdvert("http://ads.forum.example/api", options, new GoHttp.ResponseCallBack<QuanziMainAdvertBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {

            }

            @Override
            public void onError(Throwable e) {
                // showTopImg is called on both paths, with null standing for a failed load.
                view.showTopImg(null);
            }

            @Override
            public void onSuccee(QuanziMainAdvertBean quanziMainAdvertBean) {
                view.showTopImg(quanziMainAdvertBean);
            }
        });

    }

    public void getAttention() {
        Map map = JsonParse.getTokenCommonMap("app", user.getOauth_token(), user.getOauth_token_secret());
        // Joined circles use action "mytag" and recommended ones use "retag"; both go to the same
        // path and the same bean type, so only the action tells them apart.
        map.put("action", "mytag");
        model.getAttention(map, new GoHttp.ResponseCallBack<QuanziMainRecommentBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                // Only this load reports errors through view.error; the recommended and advert
                // loads hand null to their show methods instead.
                view.error(e.getMessage());
            }

            @Override
            public void onSuccee(QuanziMainRecommentBean quanziMainAttentionBean) {
                view.showAttention(quanziMainAttentionBean);
            }
        });
    }

    /**
     * 获取推广圈子
     */
    public void getRecomment() {
        Map map = JsonParse.getTokenCommonMap("app", user.getOauth_token(), user.getOauth_token_secret());
        map.put("action", "retag");
        map.put("appid","YOUR_APP_ID");
        model.getRecomment(map, new GoHttp.ResponseCallBack<QuanziMainRecommentBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                view.showRecomment(null);
            }

            @Override
            public void onSuccee(QuanziMainRecommentBean quanziMainRecommentBean) {
                view.showRecomment(quanziMainRecommentBean);
            }
        });
    }

    /**
     * 加入圈子
     */
    public void joinQuanzi(String tagid, final int position) {
        Map map = JsonParse.getTokenCommonMap( "app", user.getOauth_token(), user.getOauth_token_secret());
        map.put("action","jointag");
        map.put("tagid",tagid);
        // position is final so the anonymous callback can read it later, and it is passed back
        // unchanged with true or false. For example, a join for the row at 4 ends in joinQuanzi(4,
        // true) on success.
        model.jionQuanzi(map, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {
                // Only join and leave call view.start here; the load methods leave onStart empty.
                view.start();
            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                view.joinQuanzi(position,false);
            }

            @Override
            public void onSuccee(Bean bean) {
                view.joinQuanzi(position,true);
            }
        });
    }

    /**
     * 退出圈子
     */
    public void quitQuanzi(String tagid, final int position) {
        Map map = JsonParse.getTokenCommonMap( "app", user.getOauth_token(), user.getOauth_token_secret());
        map.put("action","quittag");
        map.put("tagid",tagid);
        model.quitQuanzi(map, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {
                view.start();
            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                view.quitQuanzi(position,false);
            }

            @Override
            public void onSuccee(Bean bean) {
                view.quitQuanzi(position,true);
            }
        });
    }

    @Override
    public void start() {

    }


    @Override
    public void dettach() {

    }


    /**
     * getAttention, getRecomment, joinQuanzi and quitQuanzi read the oauth token and secret from
     * this field when building their maps, so the user set here is the one each later request
     * uses. getTopAdvert does not read it.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }


}
