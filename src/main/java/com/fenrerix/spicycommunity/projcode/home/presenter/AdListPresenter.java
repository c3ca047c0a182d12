/*
 * Fetches one page of ads through AdListModel and passes the parsed HomeAdBean items to the view.
 * The raw string response is parsed by HomeAdBeanList, and the isLoad flag picks loadAdList or
 * refreshAdList. An empty or missing result is reported as end-of-data when paging and as no-data
 * on a refresh, and errors become a load-fail message.
 */
package com.fenrerix.spicycommunity.projcode.home.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.projcode.home.model.AdListModel;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeAdBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeAdBeanList;
import com.fenrerix.spicycommunity.projcode.home.view.IAdListView;

import java.util.List;

import retrofit2.Call;

public class AdListPresenter extends BasePresenter<IAdListView, AdListModel> {

    public AdListPresenter(IAdListView iBaseView, Context context) {
        super(iBaseView, context);
        // The model is built in the constructor, so getAllAdList can be called as soon as the
        // presenter exists.
        iBaseModel = new AdListModel();
    }


    /**
     * 获取所有广告列表
     *
     * @param page
     * @param isLoad
     */
    public void getAllAdList(final int page, final boolean isLoad) {
        iBaseModel.getAdList(page, new MyCallBack<String>() {

            @Override
            public void dealSuccess(Call call, String bean) {
                HomeAdBeanList homeAdBean = new HomeAdBeanList();
                homeAdBean.parseAdList(bean);
                List<HomeAdBean> homeAdBeanList = homeAdBean.getHomeAdBeanList();
                // isLoad true means a later page: an empty page there means everything has been
                // shown. On a refresh (isLoad false), an empty list means there is nothing to show
                // at all.
                if (isLoad) {
                    if (homeAdBeanList != null && !homeAdBeanList.isEmpty()) {
                        iBaseView.loadAdList(homeAdBeanList);
                    } else {
                        iBaseView.showCompleteAllData();
                    }
                } else {
                    if (homeAdBeanList != null && !homeAdBeanList.isEmpty()) {
                        iBaseView.refreshAdList(homeAdBeanList);
                    } else {
                        iBaseView.showNoData();
                    }
                }
            }

            @Override
            public void dealError(Call<String> call, String message) {
                // The inherited error handling runs first, and then the view is told the load
                // failed.
                super.dealError(call, message);
                iBaseView.showLoadFailMsg();
            }
        });
    }

}
