/*
 * Loads the video channel list for HomeVideoFragment, preferring the VideoConfigBean cached by
 * AppConfigManager. If no config is cached, getVideoConfig fetches it through SplashModel, hands
 * its channels to the view and then saves it, so later calls take the cached path. The cached path
 * delivers the channel list on the main thread. Either way the view receives a non-null list,
 * which is empty when the config has no channels.
 */
package com.fenrerix.spicycommunity.projcode.home.video;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.VideoConfigBean;
import com.fenrerix.spicycommunity.data.source.ForumModel;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.splash.model.SplashModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeVideoPresenter extends BasePresenter<HomeVideoContract.View, ForumModel> implements HomeVideoContract.Presenter {

    private Context mContext;
    /**
     * Source of the remote video config used when nothing is cached.
     */
    private SplashModel mSplashModel;

    public HomeVideoPresenter(Context context, HomeVideoContract.View iBaseView) {
        super(iBaseView, context);
        this.mContext = context;
        this.iBaseModel = new ForumModel();
        this.mSplashModel = new SplashModel();
    }

    @Override
    public void getLocalForum() {
        if (AppConfigManager.getVideoConfigBean(mContext) == null) {
            getVideoConfig();
        } else {
            // The cached config is read on the calling thread when just() is built; because
            // observeOn comes before map, both map and the subscriber run on the main thread,
            // where the view can be touched.
            Observable.just(AppConfigManager.getVideoConfigBean(mContext))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<VideoConfigBean, List<ChannelTagBean>>() {
                        @Override
                        public List<ChannelTagBean> call(VideoConfigBean appConfig) {
                            List<ChannelTagBean> locList = appConfig.getCate();
                            // A config without categories yields an empty list, giving the view
                            // zero tabs instead of a null.
                            if (locList == null)
                                locList = new ArrayList<>();
                            return locList;
                        }
                    })
                    .subscribe(new Action1<List<ChannelTagBean>>() {
                        @Override
                        public void call(List<ChannelTagBean> channelTagBeans) {
                            if (channelTagBeans == null) {
                                channelTagBeans = new ArrayList<>();
                            }

                            iBaseView.initFragments(channelTagBeans);
                        }
                    });

        }
    }

    private void getVideoConfig() {
        mSplashModel.getVideoConfig()
                .subscribe(new BaseSubscriber<BaseJsonBean<VideoConfigBean>>() {
                    @Override
                    protected void onSuccess(BaseJsonBean<VideoConfigBean> data) {
                        // A response with null data is ignored: the view gets no channels and
                        // nothing is cached, so the next call fetches again.
                        if (data.getData() != null) {
                            List<ChannelTagBean> locList = data.getData().getCate();
                            if (locList == null) {
                                locList = new ArrayList<>();
                            }

                            // The view is updated before the config is saved; the saved config
                            // also supplies the banner slides that VideoListPresenter.requestAD
                            // reads.
                            iBaseView.initFragments(locList);

                            // 保存
                            AppConfigManager.saveVideoConfigBean(mContext, data.getData());
                        }
                    }
                });
    }
}
