/*
 * Builds and stores the channel lists for the editor with RxJava. requestData reads the app config
 * and marks each nav entry with flag -1. It then appends locally saved channels not already
 * present, and collects the recommended entries that are not enabled. Both lists reach the view on
 * the main thread. saveChannel drops the -1 entries and writes the rest locally.
 */
package com.fenrerix.spicycommunity.projcode.home;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.data.AppConfigBean;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.filemanager.ChannelManage;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SelectChannelModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddChannelPresenter extends BasePresenter<AddChannelContract.View, SelectChannelModel> implements AddChannelContract.Presenter {
    private AppConfigManager mConfigManager;

    public AddChannelPresenter(AddChannelContract.View iBaseView, Context context) {
        super(iBaseView, context);
    }

    @Override
    public void requestData() {
        // The config is read on the calling thread when just() is built, and only the map step
        // runs on the io scheduler.
        Observable.just(AppConfigManager.getAppConfigBean(context))
                .subscribeOn(Schedulers.io())
                .map(new Func1<AppConfigBean, Map<Integer, List<ChannelTagBean>>>() {
                    @Override
                    public Map<Integer, List<ChannelTagBean>> call(AppConfigBean bean) {
                        List<ChannelTagBean> enableChannels = new ArrayList<>();
                        List<ChannelTagBean> disableChannels = new ArrayList<>();
                        // A missing config, menu or nav list yields an empty enabled list instead
                        // of an exception.
                        if (null != bean && null != bean.getMenu() && null != bean.getMenu().getNav()) {
                            for (ChannelTagBean tagBean : bean.getMenu().getNav()) {
                                // -1 marks a channel from the nav config, and saveChannel skips
                                // these so that only locally chosen channels are stored.
                                tagBean.setDeleteOrAdd(-1);
                                enableChannels.add(tagBean);
                            }
                        }
                        //本地自定义
                        List<ChannelTagBean> submittedChannelFromLocal = ChannelManage.getSubmittedChannelFromLocal(context);
                        for (ChannelTagBean tagBean : submittedChannelFromLocal) {
                            // contains uses ChannelTagBean's equals, so a saved channel that
                            // equals a nav entry is dropped and the flagged nav copy stays.
                            if (!enableChannels.contains(tagBean))
                                enableChannels.add(tagBean);
                        }

                        if (null != bean && null != bean.getRecforum())
                            for (ChannelTagBean tagBean : bean.getRecforum()) {
                                // Each recommended entry lands in one list only: recommended A and
                                // B with A enabled gives the disabled list [B].
                                if (!enableChannels.contains(tagBean)) {
                                    disableChannels.add(tagBean);
                                }
                            }

                        Map<Integer, List<ChannelTagBean>> map = new HashMap<>();
                        map.put(0, enableChannels);
                        map.put(1, disableChannels);
                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<Integer, List<ChannelTagBean>>>() {
                    @Override
                    public void call(Map<Integer, List<ChannelTagBean>> integerListMap) {
                        // This runs on the main thread because of observeOn, so the view can touch
                        // its widgets.
                        iBaseView.setData(integerListMap.get(0),integerListMap.get(1));
                    }
                });
    }


    @Override
    public void saveChannel(List<ChannelTagBean> subscribeList) {
        Observable.just(subscribeList)
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<ChannelTagBean>, Boolean>() {
                    @Override
                    public Boolean call(List<ChannelTagBean> tagBeans) {
                        // For example, input [nav X with -1, saved Y with any other flag] stores
                        // just [Y].
                        List<ChannelTagBean> list = new ArrayList<>();
                        for (ChannelTagBean bean:tagBeans) {
                            if (bean.getDeleteOrAdd()!=-1){
                                list.add(bean);
                            }
                        }
                        return ChannelManage.saveSubmittedChannel(context,list);
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                });
    }

    @Override
    public void close() {
        // Nothing is saved here, so saveChannel has to be called first if edits should persist.
        iBaseView.hide();
    }
}
