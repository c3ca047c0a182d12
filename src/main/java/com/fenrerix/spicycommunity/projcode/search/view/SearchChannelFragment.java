/*
 * Fragment that shows either search history with recommended entries or paged search results,
 * switching between two RecyclerViews by visibility. A presenter created in setPresenter does the
 * fetching and calls back through the ISearchChannelView methods, while the fragment reads the
 * search key from its host activity, which must be a SearchChannelActivity. initView wires the
 * lists and asks for history; requestData and onLoadMore drive paged searches through mPage, and
 * tapping a history row either clears history or pushes its key to the host and posts a search
 * event on the bus.
 */
package com.fenrerix.spicycommunity.projcode.search.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.adapter.SearchChannelItem;
import com.fenrerix.spicycommunity.projcode.adapter.SearchHistoryItem;
import com.fenrerix.spicycommunity.projcode.adapter.SearchRecommTopicItem;
import com.fenrerix.spicycommunity.projcode.adapter.SearchUserItem;
import com.fenrerix.spicycommunity.projcode.search.model.SearchHistoryBean;
import com.fenrerix.spicycommunity.projcode.search.presenter.SearchChannelPresenter;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道搜索
 */

public class SearchChannelFragment extends BaseFragment<SearchChannelPresenter>
        implements ISearchChannelView,
        SearchHistoryItem.OnSearchHistoryClickListener {

    @BindView(R.id.default_empty_layout)
    EmptyLayout defaultEmptyLayout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView searchResult;
    @BindView(R.id.history_recomm_list)
    RecyclerView historyRecommList;
    /**
     * Results list with user, channel and topic rows; page 1 replaces its contents, later pages
     * append.
     */
    private MultiItemTypeAdapter<Bean> searchAdapter;
    /**
     * History and recommendation list; it has the history row type that the result list lacks.
     */
    private MultiItemTypeAdapter<Bean> recommAdapter;
    /**
     * Set in onAttach and nulled in onDetach, so every method that reads resources or the search
     * key through it is only valid while attached.
     */
    private Activity activity;
    /**
     * Taken from the "int_data" argument when present, otherwise stays 0; handed to the presenter
     * via getSearchtype.
     */
    private int searchType = 0;
    /**
     * 1-based page of the current search, raised by onLoadMore, reset by requestData and lowered
     * again by showLoadFailMsg so a failed page is retried: page 2 fails, mPage drops back to 1,
     * and the next load-more asks for 2 again.
     */
    private int mPage = 1;
    /**
     * Payload posted on the bus under SERCH_PLATE when a history entry is picked.
     */
    public final static String DO_SERCH = "do_serch";

    public static SearchChannelFragment getFragment(Bundle bundle) {
        SearchChannelFragment searchChannelFragment = new SearchChannelFragment();
        searchChannelFragment.setArguments(bundle);
        return searchChannelFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        this.activity = null;
        super.onDetach();
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    public String getPageChineseName() {
        return activity.getResources().getString(R.string.search_fragment);
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_search_channel;
    }

    @Override
    protected SearchChannelPresenter setPresenter() {
        return new SearchChannelPresenter(this, getActivity());
    }

    @Override
    protected void initIntent() {
        Bundle bundle = getArguments();
        // getArguments is dereferenced unchecked, so the fragment must be created with a Bundle,
        // as getFragment does.
        if (bundle.containsKey("int_data")) {
            this.searchType = bundle.getInt("int_data");
        }
    }


    @Override
    protected void initView(View bodyContainer) {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only load-more is live; pull-to-refresh is switched off even though this fragment is
        // still registered as the refresh listener.
        swipeToLoadLayout.setRefreshEnabled(false);
        mLoadingDialog.setMessage(activity.getResources().getString(R.string.searching));
        initBodyRecyclerView();
        initSearchAdapter();
        initRecommAdapter();
        // Runs last because the history callback fills recommAdapter, which must exist by then.
        mPresenter.getSearchHistory();
    }

    private void initBodyRecyclerView() {
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(getActivity());
        historyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyRecommList.setLayoutManager(historyLayoutManager);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getActivity());
        searchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchResult.setLayoutManager(searchLayoutManager);
    }

    protected void initSearchAdapter() {
        List<Bean> mDatas = new ArrayList<>();
        // The adapter keeps this list; later updates mutate it in place through getDatas before
        // notifyDataSetChanged.
        searchAdapter = new MultiItemTypeAdapter<>(getActivity(), mDatas);
        SearchChannelItem channelItem = new SearchChannelItem();
        SearchRecommTopicItem searchRecommTopicItem = new SearchRecommTopicItem();
        SearchUserItem searchUserItem = new SearchUserItem();
        searchAdapter.addItemViewDelegate(searchUserItem);
        searchAdapter.addItemViewDelegate(channelItem);
        searchAdapter.addItemViewDelegate(searchRecommTopicItem);
        searchResult.setAdapter(searchAdapter);
        searchUserItem.setOnAddFriendClickedListener(new SearchUserItem.
                OnAddFriendClickedListener() {
            @Override
            public void onAddFriendClicked(String uid) {
                // The outcome comes back through showAddFriendSuccess, showAddFriendFailure or
                // showAddFriendError.
                mPresenter.addFriend(uid);
            }
        });
    }

    protected void initRecommAdapter() {
        List<Bean> mDatas = new ArrayList<>();
        recommAdapter = new MultiItemTypeAdapter<>(getActivity(), mDatas);
        SearchChannelItem channelItem = new SearchChannelItem();
        SearchRecommTopicItem searchRecommTopicItem = new SearchRecommTopicItem();
        SearchUserItem searchUserItem = new SearchUserItem();
        SearchHistoryItem searchHistoryItem = new SearchHistoryItem();
        // Only the history row type reports clicks, which land in onClickHistory.
        searchHistoryItem.setOnSearchHistoryClickListener(this);
        recommAdapter.addItemViewDelegate(searchUserItem);
        recommAdapter.addItemViewDelegate(searchRecommTopicItem);
        recommAdapter.addItemViewDelegate(channelItem);
        recommAdapter.addItemViewDelegate(searchHistoryItem);
        historyRecommList.setAdapter(recommAdapter);
    }

    @Override
    protected void initListener() {
        defaultEmptyLayout.setOnDefaultClickListener(new EmptyLayout.OnDefaultClickListener() {
            @Override
            public void requestData() {
                // Tapping the empty or error layout retries by reloading history, not by repeating
                // a search.
                mPresenter.getSearchHistory();
            }
        });
    }

    @Override
    public void showCleanHistorySuccess() {
        ToastUtils.showToast(activity.getResources().getString(R.string.clean_history_success));
        // Shows the result list and puts the empty layout into loading while history is fetched
        // again; if that reload returns data, showSearchHistoryData switches back to the history
        // list.
        historyRecommList.setVisibility(View.GONE);
        searchResult.setVisibility(View.VISIBLE);
        defaultEmptyLayout.setLOADING();
        mPresenter.getSearchHistory();
    }

    @Override
    public void showCleanHistoryFailure() {
        ToastUtils.showToast(activity.getResources().getString(R.string.clean_history_failure));
    }

    @Override
    public String getSearchkey() {
        // Throws ClassCastException if hosted by another activity, and fails after onDetach since
        // activity is then null.
        SearchChannelActivity searchChannelActivity = (SearchChannelActivity) activity;
        return searchChannelActivity.getSearchKey();
    }

    @Override
    public void showSearchHistoryData(List<Bean> beanList) {
        historyRecommList.setVisibility(View.VISIBLE);
        searchResult.setVisibility(View.GONE);
        List<Bean> mDates = recommAdapter.getDatas();
        mDates.clear();
        mDates.addAll(beanList);
        // A fresh SearchHistoryBean is appended as the final row; onClickHistory treats that last
        // position as the clear-history action.
        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
        mDates.add(searchHistoryBean);
        recommAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRecommChannel(List<Bean> beanList) {
        historyRecommList.setVisibility(View.VISIBLE);
        searchResult.setVisibility(View.GONE);
        List<Bean> mDates = recommAdapter.getDatas();
        mDates.clear();
        // Unlike the history case, no trailing entry is added here.
        mDates.addAll(beanList);
        recommAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResult(List<Bean> data) {
        historyRecommList.setVisibility(View.GONE);
        searchResult.setVisibility(View.VISIBLE);
        List<Bean> mDates = searchAdapter.getDatas();
        // Page 1 starts a new search, so old rows go; any other page appends, e.g. 10 rows from
        // page 1 plus 10 from page 2 gives 20.
        if (mPage == 1) {
            mDates.clear();
        }
        mDates.addAll(data);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public int getSearchtype() {
        return searchType;
    }

    @Override
    public void showSearching() {
        // The dialog opened here is closed by the search success and failure callbacks and by the
        // add-friend callbacks below.
        mLoadingDialog.showDialog();
    }

    @Override
    public void showSearchSuccess() {
        mLoadingDialog.hideDialog();
    }

    @Override
    public void showSearchFailure() {
        mLoadingDialog.hideDialog();
        ToastUtils.showToast(activity.getResources().getString(R.string.search_failure));
    }

    @Override
    public void showAddFriendFailure() {
        mLoadingDialog.hideDialog();
        ToastUtils.showToast("添加失败");
    }

    @Override
    public void showAddFriendSuccess() {
        mLoadingDialog.hideDialog();
        ToastUtils.showToast("已发送, 待通过");
    }

    @Override
    public void showAddFriendError() {
        mLoadingDialog.hideDialog();
        ToastUtils.showToast("已经是好友了");
    }

    @Override
    public void onClickHistory(ViewHolder holder, Bean bean, int position) {
        // The cast comes before the position check, so even the clear-history row must be a
        // SearchHistoryBean, which showSearchHistoryData ensures by appending one.
        SearchHistoryBean searchHistoryBean = (SearchHistoryBean) bean;
        // the last item is the "clear history" entry
        if (position == recommAdapter.getItemCount() - 1) {
            mPresenter.clearHistory();
        } else {
            SearchChannelActivity searchChannelActivity =
                    (SearchChannelActivity) getActivity();
            // The key is written into the host's search box before the bus event goes out, so the
            // box already holds it when subscribers react.
            searchChannelActivity.setEditTextContent(searchHistoryBean.getSearchKey());
            notifyAllToSearch();
        }
    }

    private void notifyAllToSearch() {
        // Subscribers listening on SERCH_PLATE receive DO_SERCH.
        RxBusV2.getInstance().post(RxCodeConstants.SERCH_PLATE, DO_SERCH);
    }

    @Override
    public void showNoData() {
        super.showNoData();
        defaultEmptyLayout.setNoData();
    }

    @Override
    public void showLoadFailMsg() {
        super.showLoadFailMsg();
        // Undoes the increment made for the failed request, as described at mPage.
        mPage--;
        defaultEmptyLayout.setErrorRequst();
    }

    @Override
    public void showCompleteAllData() {
        super.showCompleteAllData();
        defaultEmptyLayout.setComplete();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // Exposes the bound layout to the base fragment.
        return swipeToLoadLayout;
    }

    //第一次请求数据
    @Override
    public void requestData() {
        super.requestData();
        // With no key there is nothing to search, so history is shown instead; otherwise the
        // search restarts from page 1.
        if (TextUtils.isEmpty(getSearchkey())) {
            mPresenter.getSearchHistory();
        } else {
            mPage = 1;
            doSearch();
        }
    }

    @Override
    public void onLoadMore() {
        mPage++;
        doSearch();
    }

    //执行搜索工作
    public void doSearch() {
        // doSearch is public and may be called while the fragment is detached; the guard skips the
        // presenter call then.
        if (isAdded()) {
            mPresenter.getSearchResult(mPage);
        }
    }

    /**
     * Lets callers outside the fragment set the page that doSearch will request next.
     */
    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    /**
     * Switches back to the history list without touching either adapter's data.
     */
    public void showFragmentNoContent() {
        historyRecommList.setVisibility(View.VISIBLE);
        searchResult.setVisibility(View.GONE);
    }
}
