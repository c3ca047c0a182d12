/*
 * Serves the search screen's data from two sources: local search history through
 * SearchChannelHistoryManager, and remote searches over Retrofit. Each remote method creates a
 * TopicApi from the application's default Retrofit, fills a string map of request parameters, and
 * enqueues the call asynchronously. Results never come back as return values; they reach the
 * caller's DealwithCallBack through a StringCallBack wrapper. getSearchResult routes to one of
 * three searches by an integer type. The class keeps no fields of its own, so every call builds
 * its request from scratch.
 */
package com.fenrerix.spicycommunity.projcode.search.model;

import android.content.Context;

import com.fenrerix.spicycommunity.base.baseapplication.BaseApplication;
import com.fenrerix.spicycommunity.base.basemodel.IBaseModel;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.base.baserequest.StringCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.data.source.TopicApi;
import com.fenrerix.spicycommunity.projcode.MyApplication;
import com.fenrerix.spicycommunity.projcode.filemanager.SearchChannelHistoryManager;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SearchChannelModel extends IBaseModel {

    /**
     * 获取搜索历史
     * @param context
     * @return
     */
    public List<SearchHistoryBean> getSearchHistory(Context context){
        // Pure delegation; the returned list is whatever the manager yields, and the presenter
        // treats both null and empty as having no history.
        return SearchChannelHistoryManager.getAllHistory(context);
    }

    /**
     * 保存搜索结果
     * @param context
     */
    public void saveSearchResult(Context context,SearchHistoryBean historyBean){
        SearchChannelHistoryManager.saveHistory(context,historyBean);
    }

    /**
     * 清除搜索历史
     * @return
     */
    public boolean clearHistory(Context context){
        // Clears all stored history and passes the manager's boolean straight through; the
        // presenter uses it to choose the success or failure view.
        return SearchChannelHistoryManager.cleanHistory(context);
    }

    /**
     * 清除搜索历史
     * @return
     */
    public boolean clearHistory(Context context,SearchHistoryBean historyBean){
        // Overload that passes a single history entry to the manager instead of clearing
        // everything.
        return SearchChannelHistoryManager.cleanHistory(context,historyBean);
    }

    /**
     * 查询搜索结果
     * @param searchtype
     * @param key
     * @param page
     * @param dealwithCallBack
     */
    public void getSearchResult(int searchtype,String key,int page,DealwithCallBack dealwithCallBack){
        // 0: 话题, 1: 频道, 2: 用户
        switch (searchtype){
            // A type other than 0, 1 or 2 matches no case, so no request is sent and the callback
            // is never invoked.
            case 0:
                getTopicSearchResult(dealwithCallBack, key, page);
                break;
            case 1:
                getChannelSearchResult(dealwithCallBack, key, page);
                break;
            case 2:
                getUserSearchResult(dealwithCallBack, key, page);
                break;
        }
    }

    /**
     * 搜索话题
     * @param dealwithCallBack
     * @param key
     * @param page
     */
    private void getTopicSearchResult(DealwithCallBack dealwithCallBack,String key,int page){
        // Each call gets a new TopicApi proxy from the shared default Retrofit instance.
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        TopicApi apiSet = retrofit.create(TopicApi.class);
        HashMap<String,String> map = new HashMap();
        map.put("mod","forum");
        map.put("srchtxt",key);
        map.put("searchsubmit","yes");
        map.put("appid","YOUR_APP_ID");
        // The page number is sent as decimal text, so page 2 goes out as "2".
        map.put("page",page+"");
        Call<String> call = apiSet.searchTopic(map);
        // enqueue returns at once and the response is handled off this call; StringCallBack
        // forwards the outcome to dealwithCallBack.
        call.enqueue(new StringCallBack(dealwithCallBack,false,""));
    }

    /**
     * 添加好友
     * @param dealwithCallBack
     */
    public void addFriend(DealwithCallBack dealwithCallBack,String muUid){
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        // The logged-in user's tokens authorise the follow request.
        UserBean user = UserInfoManager.getUserInfo(MyApplication.getMyApplication());
        // Without a stored user, an empty UserBean stands in, so the token getters below are never
        // called on null.
        if(user==null){
            user=new UserBean();
        }
        TopicApi apiSet = retrofit.create(TopicApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("controller", "follow_add");
        map.put("version", "1");
        // muUid is the id of the user to follow, not the current user.
        map.put("uid", muUid);
        map.put("oauth_token", user.getOauth_token());
        map.put("oauth_token_secret", user.getOauth_token_secret());
        map.put("malaToken", "YOUR_API_TOKEN");
        Call<String> call = apiSet.addFriend(map);
        call.enqueue(new StringCallBack(dealwithCallBack,false,""));
    }

    /**
     * 搜索频道
     * @param dealwithCallBack
     * @param key
     * @param page
     */
    public void getChannelSearchResult(DealwithCallBack dealwithCallBack,String key,int page){
        // Unlike the topic and user searches, this one is public and can be called directly as
        // well as through getSearchResult.
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        TopicApi apiSet = retrofit.create(TopicApi.class);
        HashMap<String,String> map = new HashMap();
        map.put("controller", "app");
        map.put("action","search");
        map.put("srchtxt",key);
        map.put("page",page+"");
        Call<String> call = apiSet.searchChannel(map);
        call.enqueue(new StringCallBack(dealwithCallBack,false,""));
    }

    /**
     * 搜索用户
     * @param dealwithCallBack
     * @param key
     * @param page
     */
    private void getUserSearchResult(DealwithCallBack dealwithCallBack,String key,int page){
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        TopicApi apiSet = retrofit.create(TopicApi.class);
        HashMap<String,String> map = new HashMap();
        map.put("controller", "search_friend");
        map.put("version","1");
        map.put("malaToken", "YOUR_API_TOKEN");
        map.put("username",key);
        map.put("appid","YOUR_APP_ID");
        map.put("page",page+"");
        Call<String> call = apiSet.searchUser(map);
        call.enqueue(new StringCallBack(dealwithCallBack,false,""));
    }

    /**
     * 获取推荐频道列表
     * @param dealwithCallBack
     */
    public void getRecommChannel(DealwithCallBack dealwithCallBack){
        // Takes no key or page: the hot-search action returns one payload, which the presenter
        // splits by search type.
        Retrofit retrofit = BaseApplication.getDefaultRetrofit();
        TopicApi apiSet = retrofit.create(TopicApi.class);
        HashMap<String,String> map = new HashMap();
        map.put("controller", "app");
        map.put("action","hotsearch");
        Call<String> call = apiSet.searchRecommData(map);
        call.enqueue(new StringCallBack(dealwithCallBack,false,""));
    }

}
