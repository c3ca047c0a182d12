/*
 * Searches users by name and sends friend requests, passing each parsed reply to SearchView. Both
 * requests are GET calls to "/home.php" through SearchModel. Their parameters are built with
 * string2Map from parallel key and value arrays. Both replies are read as SearchBean. onError does
 * nothing in either request, so a failed call leaves the view unchanged.
 */
package com.fenrerix.spicycommunity.projcode.my.message.friend.presenter;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.message.friend.mode.SearchBean;
import com.fenrerix.spicycommunity.projcode.my.message.friend.mode.SearchModel;
import com.fenrerix.spicycommunity.projcode.my.message.friend.view.SearchView;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;

public class SearchPresenter extends TBaseContract.BaseContractPresenter<SearchView, SearchModel> {

    public SearchPresenter(SearchView view) {
        super(view);
        model = new SearchModel("/home.php");
    }


    @Override
    public void start() {

    }

    @Override
    public void dettach() {

    }

    public void getData(String username) {
        // string2Map pairs keys with values by index, so both arrays must stay the same length and
        // order. The first page of users matching username is asked for.
        Map<String, String> map = JsonParse.string2Map(new String[]{"mod", "ac", "username", "searchsubmit", "appid", "page"},
                new String[]{"spacecp", "search", username, "yes", "MALA", "1"});
        // The path is passed explicitly and matches the one the model was built with.
        model.getData("/home.php", map, new GoHttp.ResponseCallBack<SearchBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String data) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccee(SearchBean response) {
                view.updateData(response);
            }
        });
    }

    /**
     * Sends a friend request to the user id uuid with a note and a gid. The nine keys line up by
     * index with the nine values, so uuid is sent as "uid".
     */
    public void addFriend(String uuid, String note, String gid) {
        Map<String, String> map = JsonParse.string2Map(new String[]{"mod", "ac", "op", "inajax", "appid", "uid", "note", "gid", "addsubmit"},
                new String[]{"spacecp", "friend", "add", "1", "MALA", uuid, note, gid, "true"});
        model.getData("/home.php", map, new GoHttp.ResponseCallBack<SearchBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String data) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccee(SearchBean response) {
                // The reply is parsed as SearchBean and handed to the view's addFriend.
                view.addFriend(response);
            }
        });
    }
}
