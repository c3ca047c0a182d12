/*
 * Loads the thread list for a forum channel and turns it into the rows the channel view displays.
 * requestData is the entry point: a view type of 3 goes to the hot-thread request, and any other
 * type goes to the channel's post list. On a refresh, the post-list path may show a one-off URL ad
 * dialog and may put a banner row and a quick-entry config row ahead of the threads. Paging calls
 * (isLoad true) hand only the threads to refreshFooter. The requestAdDialog flag belongs to the
 * presenter instance, so the ad check runs at most once per instance.
 */
package com.fenrerix.spicycommunity.projcode.home.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.BaseJsonBean;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.BaseSubscriber;
import com.fenrerix.spicycommunity.data.AppConfigBean;
import com.fenrerix.spicycommunity.data.bean.complex.HomeThreadList;
import com.fenrerix.spicycommunity.data.source.ForumModel;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeChannelDetailsBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.home.view.IChannelDetailsView;

import java.util.ArrayList;
import java.util.List;

public class ChannelDetailsPresenter extends BasePresenter<IChannelDetailsView, ForumModel> {

    /**
     * Set by the first refresh that reaches showAdvertiseDialog and never reset, whether or not a
     * dialog was actually shown.
     */
    private boolean requestAdDialog; //是否已检查过广告弹窗


    public ChannelDetailsPresenter(IChannelDetailsView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new ForumModel();
    }





    /**
     * 获取频道详情列表
     *
     * @param page
     * @param fid
     * @param isLoad
     */
    public void requestData(final int page, final String offset,final  String fid, final boolean isLoad) {
        // Type 3 bypasses the banner, quick-entry and ad-dialog handling that follows.
        if (iBaseView.getType() == 3) {
            getHotThreadList(page,offset, fid, isLoad);
        } else {
            ((ForumModel) iBaseModel).getPostList(offset,fid).subscribe(new BaseSubscriber<BaseJsonBean<HomeThreadList>>() {
                @Override
                protected void onSuccess(BaseJsonBean<HomeThreadList> data) {
                    // A non-zero error code is a failure carried inside a successful response, and
                    // its message is shown to the view.
                    if (data.getErrCode() != 0) {
                        iBaseView.showLoadFailMsg(data.getErrMessage());
                    } else {
                        List<HomeTopicBean> homeTopicBeans = data.getData().getThreadlist();
                        List<Bean> beanList = new ArrayList<>();
                        // A null thread list is treated as empty, so a response with only a banner
                        // or config can still produce rows.
                        if (homeTopicBeans == null) {
                            homeTopicBeans = new ArrayList<>();
                        }
                        beanList.addAll(homeTopicBeans);


                        iBaseView.hideProgress();

                        iBaseView.showLoadAllData();
                        if (isLoad) {
                            refreshFooter(beanList);
                        } else {
                            // Only refreshes reach the ad check, so paging never triggers the
                            // dialog.
                            showAdvertiseDialog();
                            boolean hasBanner = false;
                            if (data.getData().getBanner()!=null && !data.getData().getBanner().isEmpty()) {
                                HomeChannelDetailsBean homeChannelDetailsBean = new HomeChannelDetailsBean();
                                homeChannelDetailsBean.setHomeBannerBeanList(data.getData().getBanner());
                                // Index 0 keeps the banner as the first row.
                                beanList.add(0, homeChannelDetailsBean);
                                hasBanner = true;
                            }
                            // Only the channel with fid 99999 gets the quick-entry row.
                            if ("99999".equals(fid)) {//只有首页不为空时获取首页订阅的
                                AppConfigBean appConfigBean = AppConfigManager.getAppConfigBean(context);
                                if (appConfigBean != null && appConfigBean.getIndex_quick() != null && !appConfigBean.getIndex_quick().isEmpty()) {
                                    // The config row goes directly after the banner. With a banner
                                    // the rows are banner, config, threads; without one the config
                                    // row comes first.
                                    beanList.add(hasBanner ? 1 : 0, appConfigBean);
                                }
                            }

                            refreshNews(beanList);
                        }
                    }
                }

                @Override
                protected void onFailure(String message, int code) {
                    super.onFailure(message, code);
                    // Both failure callbacks do the same thing: showLoadAllData, then the generic
                    // fail message.
                    iBaseView.showLoadAllData();
                    iBaseView.showLoadFailMsg();
                }

                @Override
                protected void onException(Throwable throwable) {
                    super.onException(throwable);
                    iBaseView.showLoadAllData();
                    iBaseView.showLoadFailMsg();
                }
            });
        }
    }

    /**
     * 获取热门主题列表
     *
     * @param page
     * @param offset
     * @param fid
     * @param isLoad
     */
    private void getHotThreadList(final int page, final String offset,final String fid, final boolean isLoad) {
        ((ForumModel) iBaseModel).getHotThread(offset).subscribe(new BaseSubscriber<BaseJsonBean<List<HomeTopicBean>>>() {
            @Override
            protected void onSuccess(BaseJsonBean<List<HomeTopicBean>> data) {
                // Unlike the post-list path, an error code here also hides progress and returns
                // early.
                if (data.getErrCode() != 0) {
                    iBaseView.hideProgress();
                    iBaseView.showLoadFailMsg(data.getErrMessage());
                    return;
                }
                List<HomeTopicBean> homeTopicBeans = data.getData();
                List<Bean> beanList = new ArrayList<>();
                if (homeTopicBeans == null) {
                    homeTopicBeans = new ArrayList<>();
                }
                beanList.addAll(homeTopicBeans);

                iBaseView.hideProgress();

                iBaseView.showLoadAllData();
                // Hot threads get no banner, config rows or ad check, and isLoad only chooses
                // between refreshFooter and refreshNews.
                if (isLoad) {
                    refreshFooter(beanList);
                } else {
                    refreshNews(beanList);
                }
            }

            @Override
            protected void onFailure(String message, int code) {
                super.onFailure(message, code);
                iBaseView.hideProgress();
                iBaseView.showLoadFailMsg();
            }

            @Override
            protected void onException(Throwable throwable) {
                // An exception only hides progress after the inherited handling, and no fail
                // message reaches the view from this path.
                super.onException(throwable);
                iBaseView.hideProgress();
            }
        });
    }

    /**
     * Shows the URL ad dialog when the cached config has an ad window with radio 1 and no ad is
     * stored by getHomeUrlAd, or the stored ad has a different ad_id. For example, config ad_id 7
     * against stored 5 shows the dialog, while 7 against 7 does not.
     */
    private void showAdvertiseDialog() {
        if (!requestAdDialog) {
            requestAdDialog = true;
            AppConfigBean configBean = AppConfigManager.getAppConfigBean(context);
            if (configBean != null && configBean.getAdwindow() != null) {
                AppConfigBean.Adwindow adwindow = configBean.getAdwindow();
                if (adwindow.getRadio() == 1) {
                    AppConfigBean.Adwindow oldAd = AppConfigManager.getHomeUrlAd(context);
                    if (oldAd == null || oldAd.getAd_id() != adwindow.getAd_id()) {
                        iBaseView.showUrlAdDialog(adwindow);
                    }
                }
            }
        }
    }
}
