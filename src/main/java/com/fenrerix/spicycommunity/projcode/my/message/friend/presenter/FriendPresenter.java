/*
 * Builds the parameters for loading and cancelling friends and reports the outcomes to FriendView.
 * Each request starts from getTokenCommonMap with an action name and the current user's oauth
 * token and secret, then adds its own fields. It is sent through a FriendModel bound to
 * "/plugin.php". A load passes its result to updateFriends and its failures to error. A delete is
 * bracketed by view.start and view.end and reports a boolean to the view's deleteFriend.
 */
package com.fenrerix.spicycommunity.projcode.my.message.friend.presenter;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.message.friend.mode.FriendBean;
import com.fenrerix.spicycommunity.projcode.my.message.friend.mode.FriendModel;
import com.fenrerix.spicycommunity.projcode.my.message.friend.view.FriendView;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;

public class FriendPresenter extends TBaseContract.BaseContractPresenter<FriendView, FriendModel> {

    public FriendPresenter(FriendView view) {
        super(view);
        model = new FriendModel("/plugin.php");
    }


    @Override
    public void start() {

    }

    @Override
    public void dettach() {

    }

    public void getFriends() {
        // Uses the "friend" action with the inherited user's credentials; only the first page is
        // requested.
        Map map = JsonParse.getTokenCommonMap(new String[]{"friend", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("version", "1");
        map.put("page", "1");
        model.getFridends(map, new GoHttp.ResponseCallBack<FriendBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted(String data) {
            }

            @Override
            public void onError(Throwable e) {
                // The view gets the throwable's message, which may be null.
                view.error(e.getMessage());
            }

            @Override
            public void onSuccee(FriendBean response) {
                view.updateFriends(response);
            }
        });
    }

    /**
     * Cancels the friendship with the user whose id is sent as "uid".
     */
    public void deleteFriend(String UID) {
        Map map = JsonParse.getTokenCommonMap(new String[]{"cancelfriend", user.getOauth_token(), user.getOauth_token_secret()});
        map.put("uid", UID);
        map.put("friendsubmit", "true");
        map.put("appid", "MALA");
        map.put("version", "1");
        model.deleteFriend(map, new GoHttp.ResponseCallBack<Bean>() {
            @Override
            public void onStart() {
                // Lets the view show progress until onCompleted calls end.
                view.start();
            }

            @Override
            public void onCompleted(String data) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                view.deleteFriend(false);
            }

            @Override
            public void onSuccee(Bean response) {
                // Success is taken from the callback alone; the returned Bean is not inspected.
                view.deleteFriend(true);
            }
        });
    }
}
