/*
 * Drives the message screens: each public method builds an authenticated parameter map from the
 * current user's token pair, sends it through SystemMsgModel and routes the callback results to
 * SystemMsgView. getMsg, getPostMsg and getSystemMsg go to the plugin path with a notice name,
 * appid and version. getAllFirstMsg and setAllMsg use the app method with an action: noticenum for
 * the AllFirstMsgBean reply and readnotify for a plain Bean reply. The inherited user must be set
 * before any call, because every method reads its tokens first.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news.presenter;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.AllFirstMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.PostMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.SystemMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.SystemMsgBean_;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.SystemMsgModel;
import com.fenrerix.spicycommunity.projcode.my.message.news.view.SystemMsgView;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;

public class SystemMsgPresenter extends TBaseContract.BaseContractPresenter<SystemMsgView, SystemMsgModel> {

    public SystemMsgPresenter(SystemMsgView view) {
        super(view);
        // Every request that uses the model's path goes to /plugin.php; only getAllFirstMsg and
        // setAllMsg bypass it inside the model.
        model = new SystemMsgModel("/plugin.php");
    }


    @Override
    public void dettach() {

    }

    @Override
    public void start() {

    }

    public void getMsg(String type) {
        // The first argument names the server-side notice; type is passed through unchanged, so
        // one method serves every kind the caller asks for.
        Map map = JsonParse.getTokenCommonMap("friend_notice", user.getOauth_token(), user.getOauth_token_secret());
        map.put("version","1");
        map.put("type", type);
        map.put("appid", "MALA");
        model.getMsg(map, new GoHttp.ResponseCallBack<SystemMsgBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {
                // Only this request calls view.end(); getPostMsg and getSystemMsg report only
                // success or error, so view.end() never follows those two.
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                view.error(e.getMessage());
            }

            @Override
            public void onSuccee(SystemMsgBean response) {
                view.getMsg(response);
            }
        });
    }

    public void getPostMsg() {
        Map map = JsonParse.getTokenCommonMap("thread_notice", user.getOauth_token(), user.getOauth_token_secret());
        map.put("appid", "MALA");
        map.put("version","1");
        model.getPostMsg(map, new GoHttp.ResponseCallBack<PostMsgBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {


            }

            @Override
            public void onError(Throwable e) {
                view.error(e.getMessage());
            }

            @Override
            public void onSuccee(PostMsgBean response) {
                view.getPostMsg(response);
            }
        });
    }

    public void getSystemMsg() {
        Map map = JsonParse.getTokenCommonMap("system_notice", user.getOauth_token(), user.getOauth_token_secret());
        map.put("appid", "MALA");
        map.put("version","1");
        model.getSystemMsg(map, new GoHttp.ResponseCallBack<SystemMsgBean_>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {

            }

            @Override
            public void onError(Throwable e) {
                view.error(e.getMessage());
            }

            @Override
            public void onSuccee(SystemMsgBean_ response) {
                view.getSystemMsg(response);
            }
        });
    }

    public void getAllFirstMsg() {
        // Unlike the plugin requests, this map carries no appid or version, only the action.
        Map map = JsonParse.getTokenCommonMap("app",user.getOauth_token(),user.getOauth_token_secret());
        map.put("action", "noticenum");
        model.getAllFirstMsg(map, new GoHttp.ResponseCallBack<AllFirstMsgBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String msg) {
                LogUtil.eLog("success  getAllFirstMsg"+ msg);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged here, so the view gets no call at all when this request
                // fails.
                LogUtil.eLog("error  getAllFirstMsg"+ e.getMessage());

            }

            @Override
            public void onSuccee(AllFirstMsgBean response) {
                LogUtil.eLog("success  getAllFirstMsg"+ response.getMessage());
                view.getAllFirstMsg(response);
            }
        });
    }

    public void setAllMsg() {
        Map map = JsonParse.getTokenCommonMap("app",user.getOauth_token(),user.getOauth_token_secret());
        map.put("action", "readnotify");
        map.put("appid", "MALA");
        model.setAllMsg(map, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {
                // start and end bracket the request in the view, and the boolean passed to
                // setAllMsg tells the view whether the server call failed or succeeded.
                view.start();
            }

            @Override
            public void onCompleted(String msg) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                view.setAllMsg(false);

            }

            @Override
            public void onSuccee(Bean response) {
                view.setAllMsg(true);
            }
        });
    }
}
