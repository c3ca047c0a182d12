/*
 * Builds the home screen's channel tabs by merging the channels saved locally with the nav menu
 * from the cached app config, then passes the merged list to the view's initFragments. Nav
 * channels missing from the local list are placed in front of the local ones. If both sources are
 * empty, the view gets a load-fail message instead.
 */
package com.fenrerix.spicycommunity.projcode.home.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.data.AppConfigBean;
import com.fenrerix.spicycommunity.data.source.ForumModel;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.filemanager.ChannelManage;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.view.IChannelListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChannelListPresenter extends BasePresenter<IChannelListView, ForumModel> {

    public ChannelListPresenter(IChannelListView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new ForumModel();
    }


    public void getChannelList() {
        // Observable.just evaluates its argument at once on the calling thread, and map comes
        // after observeOn. As a result, the config read runs on the caller and the merge runs on
        // the main thread, not on the io scheduler.
        Observable.just(AppConfigManager.getAppConfigBean(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Func1<AppConfigBean, List<ChannelTagBean>>() {
            @Override
            public List<ChannelTagBean> call(AppConfigBean appConfig) {
                List<ChannelTagBean> localList = ChannelManage.getSubmittedChannelFromLocal(context);
                if (localList == null) {
                    localList = new ArrayList<>();
                }
                if (appConfig != null && appConfig.getMenu() != null) {
                    List<ChannelTagBean> configList = appConfig.getMenu().getNav();
                    if (configList != null && !configList.isEmpty()) {
                        // Reversing and then inserting each missing item at index 0 puts the
                        // missing config channels first, in their config order. For nav [A,B,C]
                        // and local [B,X], the reversed list is [C,B,A], giving [C,B,X] and then
                        // [A,C,B,X]. The reverse changes the list held by the config bean in
                        // place.
                        Collections.reverse(configList);
                        for (ChannelTagBean configChannel : configList) {
                            if (!localList.contains(configChannel)) {
                                localList.add(0, configChannel);
                            }
                        }
                    }
                }
                return localList;
            }
        }).subscribe(new Action1<List<ChannelTagBean>>() {

            @Override
            public void call(List<ChannelTagBean> channelTagBeans) {
                // An empty merged list, with no local channels and no config nav, is reported as a
                // load failure.
                if (channelTagBeans != null && !channelTagBeans.isEmpty()) {
                    iBaseView.showCompleteAllData();
                    iBaseView.initFragments(channelTagBeans);
                } else {
                    iBaseView.showLoadFailMsg();
                }
            }
        });
    }

    @Override
    public boolean isTokenInvalid(String error) {
        // Always false, so this presenter never classes an error message as an invalid token.
        return false;
    }
}
