/*
 * Connects ISearchChannelView to SearchChannelModel for the search screen. Opening the screen
 * calls getSearchHistory, which shows stored history or, when there is none, falls back to the
 * hot-search recommendations. getSearchResult reads the search type and key from the view, sends
 * the request, and on success records the key in history before parsing the response into beans
 * for that type. The model answers through MyCallBack subclasses, and the view's type and key are
 * read again when the response arrives, so results are parsed with the type current at that
 * moment. Empty results go to showNoData, and failures go to the failure methods.
 */
package com.fenrerix.spicycommunity.projcode.search.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.projcode.search.model.SearchChannelBean;
import com.fenrerix.spicycommunity.projcode.search.model.SearchChannelModel;
import com.fenrerix.spicycommunity.projcode.search.model.SearchHistoryBean;
import com.fenrerix.spicycommunity.projcode.search.model.SearchRecommBeanList;
import com.fenrerix.spicycommunity.projcode.search.model.SearchTopicBean;
import com.fenrerix.spicycommunity.projcode.search.model.SearchUserBean;
import com.fenrerix.spicycommunity.projcode.search.view.ISearchChannelView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchChannelPresenter extends BasePresenter<ISearchChannelView,SearchChannelModel> {
    public SearchChannelPresenter(ISearchChannelView iBaseView, Context context) {
        super(iBaseView, context);
        // The model is created here; iBaseView, iBaseModel and context are fields inherited from
        // BasePresenter.
        iBaseModel=new SearchChannelModel();
    }

    /**
     * 获取搜索历史
     */
    public void getSearchHistory(){
        List<SearchHistoryBean> searchHistoryBeen = iBaseModel.getSearchHistory(context);
        // Both null and empty history trigger a network request for recommendations instead of
        // showing an empty list.
        if(searchHistoryBeen==null||searchHistoryBeen.isEmpty()){
            getRecommChannel();
        }else{
            List<Bean> datas = new ArrayList<>();
            // The view takes List<Bean>, so the history beans are copied into a list of that type.
            datas.addAll(searchHistoryBeen);
            iBaseView.showCompleteAllData();
            iBaseView.showSearchHistoryData(datas);
        }


    }

    /**
     * 保存搜索历史
     * @param historyBean
     */
    public void saveSearchResult(SearchHistoryBean historyBean){
        iBaseModel.saveSearchResult(context,historyBean);
    }

    /**
     * 清除搜索历史
     */
    public void clearHistory(){
        // The boolean from the model alone decides which of the two view callbacks runs.
        boolean b = iBaseModel.clearHistory(context);
        if(b){
            iBaseView.showCleanHistorySuccess();
        }else{
            iBaseView.showCleanHistoryFailure();
        }
    }

    /**
     * 加关注
     * @param uid
     */
    public void addFriend(String uid){
        // The same searching indicator is shown while the follow request runs.
        iBaseView.showSearching();
        iBaseModel.addFriend(new MyCallBack<String>(){
            @Override
            public void dealSuccess(Call call, String bean) {
                iBaseView.showAddFriendSuccess();
            }

            @Override
            public void dealFailure(Call call, String message) {
                iBaseView.showAddFriendFailure();
            }

            @Override
            public void dealError(Call call, String message) {
                iBaseView.showAddFriendError();
            }
        },uid);
    }

    /**
     * 查询搜索结果
     * @param page
     */
    public void getSearchResult(final int page){
        iBaseView.showSearching();
        // The type and key are read from the view when the request starts, and the page is passed
        // through unchanged.
        iBaseModel.getSearchResult(iBaseView.getSearchtype(), iBaseView.getSearchkey(), page, new MyCallBack<String>() {
            @Override
            public void dealSuccess(Call call, String bean) {
                // The key is saved on every successful response, even when the parsed list turns
                // out empty.
                iBaseView.showSearchSuccess();
                SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                searchHistoryBean.setSearchKey(iBaseView.getSearchkey());
                saveSearchResult(searchHistoryBean);
                List<Bean> datas = new ArrayList<>();
                // 0: 话题, 1: 频道, 2: 用户
                switch (iBaseView.getSearchtype()){
                    // The type is read again here, and a value outside 0 to 2 leaves the view with
                    // nothing after showSearchSuccess. Each case parses the raw response with its
                    // own bean class and shows either no data or the list.
                    case 0:
                        List<SearchTopicBean> topicBeanList = SearchTopicBean.parseSearchTopicList(bean);
                        if(topicBeanList==null||topicBeanList.isEmpty()){
                            iBaseView.showNoData();
                        }else{
                            datas.addAll(topicBeanList);
                            iBaseView.showCompleteAllData();
                            iBaseView.showSearchResult(datas);
                        }
                        break;
                    case 1:
                        List<SearchChannelBean> channelBeenList = SearchChannelBean.parseSearchChannelList(bean);
                        if(channelBeenList==null||channelBeenList.isEmpty()){
                            iBaseView.showNoData();
                        }else{
                            datas.addAll(channelBeenList);
                            iBaseView.showCompleteAllData();
                            iBaseView.showSearchResult(datas);
                        }
                        break;
                    case 2:
                        List<SearchUserBean> userBeanList = SearchUserBean.parseSearchUserList(bean);
                        if(userBeanList==null||userBeanList.isEmpty()){
                            iBaseView.showNoData();
                        }else{
                            datas.addAll(userBeanList);
                            iBaseView.showCompleteAllData();
                            iBaseView.showSearchResult(datas);
                        }
                        break;
                }
            }

            @Override
            public void dealFailure(Call call, String message) {
                // The base handling runs first, then the view shows both the load-failure message
                // and the search-failure state.
                super.dealFailure(call, message);
                iBaseView.showLoadFailMsg();
                iBaseView.showSearchFailure();
            }

            @Override
            public void dealError(Call call, String message) {
                super.dealError(call, message);
                iBaseView.showLoadFailMsg();
                iBaseView.showSearchFailure();
            }
        });
    }

    /**
     * 获取推荐板块
     */
    public void getRecommChannel(){
        iBaseModel.getRecommChannel(new MyCallBack<String>(){
            @Override
            public void dealSuccess(Call call, String bean) {
                // A new parser is used for each response, so lists from an earlier response never
                // carry over.
                SearchRecommBeanList searchRecommBeanList = new SearchRecommBeanList();
                searchRecommBeanList.parseRecommData(bean);
                List<Bean> datas = new ArrayList<>();
                // 0: 话题, 1: 频道, 2: 用户
                switch (iBaseView.getSearchtype()){
                    case 0:
                        // Type 0 maps to "threads", type 1 to "forums" and type 2 to "users"; the
                        // parser leaves a missing key as a null list, which goes to showNoData
                        // here.
                        List<SearchTopicBean> topicBeanList = searchRecommBeanList.getThreads();
                        if(topicBeanList==null||topicBeanList.isEmpty()){
                            iBaseView.showNoData();
                        }else{
                            datas.addAll(topicBeanList);
                            iBaseView.showCompleteAllData();
                            iBaseView.showRecommChannel(datas);
                        }
                        break;
                    case 1:
                        List<SearchChannelBean> channelBeenList = searchRecommBeanList.getForums();
                        if(channelBeenList==null||channelBeenList.isEmpty()){
                            iBaseView.showNoData();
                        }else{
                            datas.addAll(channelBeenList);
                            iBaseView.showCompleteAllData();
                            iBaseView.showRecommChannel(datas);
                        }
                        break;
                    case 2:
                        List<SearchUserBean> userBeanList = searchRecommBeanList.getUsers();
                        if(userBeanList==null||userBeanList.isEmpty()){
                            iBaseView.showNoData();
                        }else{
                            datas.addAll(userBeanList);
                            iBaseView.showCompleteAllData();
                            iBaseView.showRecommChannel(datas);
                        }
                        break;
                }
            }

            @Override
            public void dealFailure(Call call, String message) {
                // Unlike a failed search, a failed recommendation request shows only the
                // load-failure message and not the search-failure state.
                super.dealFailure(call, message);
                iBaseView.showLoadFailMsg();
            }

            @Override
            public void dealError(Call call, String message) {
                super.dealError(call, message);
                iBaseView.showLoadFailMsg();
            }
        });
    }
}
