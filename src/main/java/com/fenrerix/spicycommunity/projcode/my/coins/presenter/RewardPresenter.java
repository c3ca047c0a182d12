/*
 * Loads paged payment or reward records for the reward view. getCoins_v2 builds a token map from
 * the user's OAuth token and secret, adds the action, appid and page, and sends it through
 * RewardModel to /api.php. The parsed CoinsV2Bean goes to view.getReward, completion calls
 * view.end, and errors pass their message to view.error.
 */
package com.fenrerix.spicycommunity.projcode.my.coins.presenter;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.coins.mode.CoinsV2Bean;
import com.fenrerix.spicycommunity.projcode.my.coins.mode.RewardModel;
import com.fenrerix.spicycommunity.projcode.my.coins.view.RewardView;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.GoHttp;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.JsonParse;

import java.util.Map;

public class RewardPresenter extends TBaseContract.BaseContractPresenter<RewardView, RewardModel> {
    public RewardPresenter(RewardView view) {
        super(view);
        this.model = new RewardModel("/api.php");
    }

    @Override
    public void start() {

    }

    @Override
    public void dettach() {

    }

    public void getCoins_v2(int page,int type){
        // The user comes from the base constructor and is an empty UserBean when none is stored.
        Map<String, String> map = JsonParse.getTokenCommonMap(new String[]{"app",
                user.getOauth_token(), user.getOauth_token_secret()});
        // Type 0 selects pay_record, and any other value, such as 1 or -1, selects reward_record.
        if(type==0){
        map.put("action","pay_record");
    }else {
        map.put("action","reward_record");
    }
        map.put("appid","MALA");
        // The page is sent as its decimal string, so 3 becomes "3".
        map.put("page",""+page);
        model.getCoins_v2(map, new GoHttp.ResponseCallBack<CoinsV2Bean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted(String s) {
                view.end();
            }

            @Override
            public void onError(Throwable e) {
                view.error(e.getMessage());
            }

            @Override
            public void onSuccee(CoinsV2Bean response) {
                view.getReward(response);
            }
        });
    }
}
