/*
 * Fetches video threads and banner slides for one channel tab and reports them to
 * VideoListContract.View. requestData asks ForumModel for threads using maxId and the view's fid.
 * Errors on a refresh only call showLoadAllData, while errors on load-more show the failure
 * message. requestAD reads slides from the cached VideoConfigBean that HomeVideoPresenter saves.
 */
package com.fenrerix.spicycommunity.projcode.home.video.item;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.bean.VideoConfigBean;
import com.fenrerix.spicycommunity.data.bean.VideoThreadBean;
import com.fenrerix.spicycommunity.data.source.ForumModel;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoListPresenter extends BasePresenter<VideoListContract.View, ForumModel> implements VideoListContract.Presenter {

    public VideoListPresenter(VideoListContract.View iBaseView, Context context) {
        super(iBaseView, context);
        this.iBaseModel = new ForumModel();
    }

    /**
     * onRefresh sends an empty maxId and onLoadMore the tid of the last loaded thread.
     */
    @Override
    public void requestData(final String maxId, final int page, final boolean isLoadMore) {
        ((ForumModel) iBaseModel).getVideoList(maxId, iBaseView.getFid()).subscribe(new BaseSubscriber<BaseJsonBean<List<VideoThreadBean>>>() {
            @Override
            protected void onSuccess(BaseJsonBean<List<VideoThreadBean>> data) {
                List<Bean> dataList = new ArrayList<>();
                // A null payload becomes an empty list, so the view still receives a list.
                if (data.getData() != null) {
                    dataList.addAll(data.getData());
                }

                iBaseView.showLoadAllData();

                // isLoadMore, captured from the caller, chooses refreshFooter for load-more and
                // refreshNews for a refresh.
                if (isLoadMore)
                    refreshFooter(dataList);
                else
                    refreshNews(dataList);
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
                // A failed load-more shows the fail message, which VideoListFragment suppresses on
                // tab 0 while banners exist.
                if (!isLoadMore)
                    iBaseView.showLoadAllData();
                else
                    iBaseView.showLoadFailMsg();
            }

            @Override
            protected void onException(Throwable e) {
                super.onException(e);
                // Exceptions follow the same split as onFailure.
                if (!isLoadMore)
                    iBaseView.showLoadAllData();
                else
                    iBaseView.showLoadFailMsg();
            }
        });
    }

    @Override
    public void requestAD() {
        // As in HomeVideoPresenter, the config is read on the calling thread, and map and the
        // subscriber run on the main thread.
        Observable.just(AppConfigManager.getVideoConfigBean(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<VideoConfigBean, List<HomeBannerBean>>() {
                    @Override
                    public List<HomeBannerBean> call(VideoConfigBean videoConfigBean) {
                        List<HomeBannerBean> adList = new ArrayList<>();
                        // A missing config or missing slides give an empty list, which makes the
                        // fragment hide its header.
                        if (videoConfigBean != null && videoConfigBean.getSlide() != null) {
                            adList.addAll(videoConfigBean.getSlide());
                        }
                        return adList;
                    }
                })
                .subscribe(new BaseSubscriber<List<HomeBannerBean>>() {
                    @Override
                    protected void onSuccess(List<HomeBannerBean> data) {
                        iBaseView.loadAD(data);
                    }
                });
    }
}
