/*
 * Handles search-history storage for the search screen through a SearchChannelModel, which the
 * constructor creates as iBaseModel. The history read hands its result to the view through
 * showHistoryList on the main thread. Saves and clears are subscribed on the io scheduler and
 * never call back to the view. addFriend passes to the model with callbacks that do nothing.
 */
package com.fenrerix.spicycommunity.projcode.search;

import android.content.Context;
import android.text.TextUtils;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.projcode.search.model.SearchChannelModel;
import com.fenrerix.spicycommunity.projcode.search.model.SearchHistoryBean;

import java.util.List;

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchPresenter extends BasePresenter<SearchContract.View, SearchChannelModel>
        implements SearchContract.Presenter {

    public SearchPresenter(SearchContract.View iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new SearchChannelModel();
    }

    public void getSearchHistory() {
        // The history list is delivered to showHistoryList on the main thread, where view updates
        // must happen.
        Observable.just(iBaseModel.getSearchHistory(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SearchHistoryBean>>() {
                    @Override
                    public void call(List<SearchHistoryBean> searchHistoryBeens) {
                        iBaseView.showHistoryList(searchHistoryBeens);
                    }
                });
    }

    public void saveSearchResult(final SearchHistoryBean historyBean) {
        Observable.just(historyBean)
                .subscribeOn(Schedulers.io())
                .map(new Func1<SearchHistoryBean, Boolean>() {
                    @Override
                    public Boolean call(SearchHistoryBean searchHistoryBean) {
                        return !TextUtils.isEmpty(searchHistoryBean.getSearchKey());
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            iBaseModel.saveSearchResult(context, historyBean);
                        }
                    }
                });
    }

    public void clearHistory() {
        // The empty string emitted here only triggers the clear of all history on the io
        // scheduler.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        iBaseModel.clearHistory(context);
                    }
                });
    }

    /**
     * Overload that passes one bean to the model's two-argument clearHistory, also subscribed on
     * the io scheduler.
     */
    public void clearHistory(SearchHistoryBean historyBean) {
        Observable.just(historyBean)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<SearchHistoryBean>() {
                    @Override
                    public void call(SearchHistoryBean s) {
                        iBaseModel.clearHistory(context, s);
                    }
                });
    }


    /**
     * All three result callbacks are empty, so the outcome of the request is dropped.
     */
    public void addFriend(String id) {
        iBaseModel.addFriend(new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call call, String data) {

            }

            @Override
            public void dealFailure(Call call, String data) {

            }

            @Override
            public void dealError(Call call, String data) {

            }
        }, id);
    }

}
