/*
 * Runs a circle search screen in which one RecyclerView shows, at different times, the saved
 * search history, a paged list of all circles, or search results, all through one
 * MultiItemTypeAdapter with three item delegates. initView picks the first content: the stored
 * history if there is any, otherwise page 1 of all circles. initListener then wires the text, item
 * and empty/error callbacks, and it must run after initView because it uses the items created
 * there. QuanziSearchPresenter sends results back through the QuanziSearchView methods. Keys
 * searched during the session collect in keywords and are merged into the stored history when the
 * activity stops.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.search.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyOrErrorWrapper;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.TextWatcher.ManyEdittextContentWatcher;
import com.fenrerix.spicycommunity.projcode.adapter.AllQuanziItem;
import com.fenrerix.spicycommunity.projcode.adapter.QuanziSearchHistoryItem;
import com.fenrerix.spicycommunity.projcode.adapter.QuanziSearchItem;
import com.fenrerix.spicycommunity.projcode.adapter.QuanziSearchRecommentItem;
import com.fenrerix.spicycommunity.projcode.my.trend.InputManager;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.QuanziDetailActivityV2;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.mode.QuanziMainRecommentBean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.mode.QuanziMoreBean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.mode.QuanziSearchBean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.presenter.QuanziSearchPresenter;
import com.fenrerix.spicycommunity.projcode.search.model.SearchHistoryBean;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.widget.DeleteEditText;
import com.fenrerix.spicycommunity.widget.dialog.LoadingDialog;
import com.fenrerix.spicycommunity.widget.recyclerview.decoration.LinearItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuanziSearchActivity extends TBaseActivity<QuanziSearchPresenter>  implements QuanziSearchView{

    @BindView(R.id.quanzi_search_leftimg)
    ImageView quanziSearchLeftimg;
    @BindView(R.id.quanzi_search_righttext)
    TextView quanziSearchRighttext;
    @BindView(R.id.quanzi_search_hot_tv)
    TextView quanziSearchHotTv;
    @BindView(R.id.quanzi_search_edittext)
    DeleteEditText quanziSearchEdittext;
    @BindView(R.id.quanzi_search_hot)
    RecyclerView quanziSearchHot;
    @BindView(R.id.quanzi_search_delete)
    TextView quanziSearchDelete;
    @BindView(R.id.quanzi_ll_recommend)
    LinearLayout quanziLlRecommend;
    @BindView(R.id.quanzi_search_recommend_tv)
    TextView quanziSearchRecommendTv;
    @BindView(R.id.activity_search_quanzi)
    LinearLayout activitySearchQuanzi;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Tracks whether the edit text has content, as reported by the watcher; the error retry uses
     * it to choose between searching again and reloading all circles.
     */
    private boolean hasSearchKey;
    /**
     * The last key passed to a search, reused when the user retries after an error.
     */
    private String mSearchKey;
    /**
     * The adapter's initial list: the stored history entries followed by one trailing entry that
     * carries the clear-history label.
     */
    private List<Bean> mDatas=new ArrayList<>();
    private List<SearchHistoryBean> historyList=new ArrayList<>();
    /**
     * The history as read from preferences; it is null when nothing has been stored.
     */
    private List<SearchHistoryBean> oldHistoryList=new ArrayList<>();
    /**
     * The current all-circles data. When this list is non-empty, attention and quitQuanzi treat
     * positions as indexes into it; result clears it so that positions point into the search
     * results instead.
     */
    private List<QuanziMoreBean.DatasBean> mRecommentBeanData=new ArrayList<>();
    private List<QuanziSearchBean.DatasBean> mSearchBeanData=new ArrayList<>();
    private MultiItemTypeAdapter mMultiItemTypeAdapter;
    private AllQuanziItem mRecommentItem;
    private QuanziSearchHistoryItem mHistoryItem;
    private QuanziSearchItem mSearchItem;
    /**
     * The 1-based page number. It goes up on load more and is put back when that page comes back
     * empty.
     */
    private int mCurrentPage = 1;
    /**
     * Set by pull-to-refresh so that resultMore replaces the list instead of appending; resultMore
     * resets it.
     */
    private boolean onRefresh;
    /**
     * Every doSearch appends to this list, repeats included; onStop drains it.
     */
    private List<String> keywords = new ArrayList<>();//搜索关键词


    @Override
    protected void onStop() {
        super.onStop();
        // The list is rebuilt from scratch on each stop, from this session's keys and the stored
        // list.
        historyList.clear();
        // Reversing puts the newest search first.
        Collections.reverse(keywords);
        String old = "";
        // Only a key equal to the one just before it is skipped. For example, reversed keys [c, b,
        // b, a] give entries c, b, a, while [a, b, a] keeps all three.
        for(String news : keywords){
            if(!old .equals( news)){
                SearchHistoryBean historyBean=new SearchHistoryBean();
                historyBean.setSearchKey(news);
                historyList.add(historyBean);
            }
            old = news; //更换旧数据为最新的数据之后即可判断
        }
        keywords.clear();
        // Reads the same preference file and key that initView reads and that the save below
        // writes.
        oldHistoryList = (List<SearchHistoryBean>) SharePreferUtil.getObjectData(this,"quanzi_search_history","quanzi_search_history");
        if(oldHistoryList!=null){
            // Entries equal to a stored one (by SearchHistoryBean's equals) are dropped from the
            // new part, and the stored list is then appended. New keys come first, and a repeated
            // key keeps its stored position.
            historyList.removeAll(oldHistoryList);
            historyList.addAll(oldHistoryList);// 更新搜索历史
        }
        // The merged list overwrites what was stored.
        SharePreferUtil.saveObjectData(this,historyList,"quanzi_search_history","quanzi_search_history");
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_search_quanzi;
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected void initIntent(Bundle intent) {

    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected void initView() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Tapping the edit text's delete button returns the screen to the all-circles list and
        // requests page 1 again.
        quanziSearchEdittext.setDeleteXXClick(new DeleteEditText.DeleteXXClick() {
            @Override
            public void onDeleteClick() {
                quanziSearchRecommendTv.setText(getResourcesString(R.string.all_topic));
                mMultiItemTypeAdapter.dataChange(mRecommentBeanData);
                mSwipeToLoadLayout.setRefreshEnabled(true);
                mSwipeToLoadLayout.setLoadMoreEnabled(true);
                mCurrentPage = 1;
                mPresenter.moreQuanzi(mCurrentPage);
            }
        });
        mLoadingDialog=LoadingDialog.getLoadingDialog(this,false);

        // When history exists, the list starts in history mode with no paging. Otherwise it
        // requests page 1 of all circles right away.
        oldHistoryList = (List<SearchHistoryBean>)SharePreferUtil.getObjectData(this,"quanzi_search_history","quanzi_search_history");
        if(oldHistoryList!=null&&oldHistoryList.size()>0){//有搜索历史时先显示历史记录
            mDatas.addAll(oldHistoryList);
            // This final entry acts as the clear-history row, so three stored keys give mDatas a
            // size of four.
            SearchHistoryBean end = new SearchHistoryBean();
            end.setSearchKey("清空搜索记录");
            mDatas.add(end);
            quanziSearchRecommendTv.setText(getResourcesString(R.string.query_history));
            quanziSearchDelete.setVisibility(View.GONE);
            // The history list is not paged, so pull-to-refresh and load-more are turned off until
            // the list switches to circles.
            mSwipeToLoadLayout.setRefreshEnabled(false);
            mSwipeToLoadLayout.setLoadMoreEnabled(false);
        }else{
            mSwipeToLoadLayout.setRefreshEnabled(true);
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
            quanziSearchRecommendTv.setText(getResourcesString(R.string.all_topic));
            mPresenter.moreQuanzi(mCurrentPage);
        }
        // The adapter is built after mDatas is filled so that it starts out showing the history.
        mMultiItemTypeAdapter=new MultiItemTypeAdapter(this,mDatas);
        mRecommentItem=new AllQuanziItem();
        mRecommentItem.setDrawable(getResources().getDrawable(R.mipmap.circle_add_attention));
        // The history delegate receives the size of mDatas, which counts the trailing
        // clear-history entry.
        mHistoryItem=new QuanziSearchHistoryItem(mDatas.size());
        mSearchItem=new QuanziSearchItem();
        mSearchItem.setDrawable(getResources().getDrawable(R.mipmap.circle_add_attention));
        mMultiItemTypeAdapter.addItemViewDelegate(mRecommentItem);
        mMultiItemTypeAdapter.addItemViewDelegate(mHistoryItem);
        mMultiItemTypeAdapter.addItemViewDelegate(mSearchItem);
        // This must come before the next line and before initListener, since both use
        // mEmptyWrapper.
        setEmptyOrErrorView(mMultiItemTypeAdapter);
        mEmptyWrapper.setViewHeight(-1);
        // The plain adapter is attached at first; result and error switch the list to
        // mEmptyWrapper so that the empty and error states can show.
        mSwipeTarget.setAdapter(mMultiItemTypeAdapter);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSwipeTarget.addItemDecoration(new LinearItemDecoration());

    }

    @Override
    protected void initListener() {
        // The search button is coloured and enabled only while the edit text has content.
        new ManyEdittextContentWatcher(new ManyEdittextContentWatcher.ContentWatcher() {
            @Override
            public void allHasContent(boolean hasContent) {
                hasSearchKey=hasContent;
                if(hasContent){
                    quanziSearchRighttext.setTextColor(getResources().getColor(R.color.main_red_color));
                    quanziSearchRighttext.setEnabled(true);
                }else{
                    quanziSearchRighttext.setTextColor(getResources().getColor(R.color.background_gray));
                    quanziSearchRighttext.setEnabled(false);
                }
            }
        }, quanziSearchEdittext);

        mRecommentItem.setOnItemClickListener(new AllQuanziItem.OnItemClickListener() {
            @Override
            public void itemClick(String id,int flag) {//flag 为 1 时以已关注状态进入圈子
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAttention", flag == 1);
                bundle.putString("string_data", id);
                StartActivityUtils.StartActivity(bundle, QuanziSearchActivity.this, QuanziDetailActivityV2.class);
            }

            @Override
            public void attentionClicik(String quanziId,int type,boolean attention) {
                // The dialog stays up until attention, quitQuanzi or error hides it.
                mLoadingDialog.showDialog(getResourcesString(R.string.dealing));
                if(attention){
                    // The current attention state decides the call: an attended circle is quit and
                    // any other circle is joined.
                    mPresenter.quitQuanzi(quanziId, type);
                }else{
                    mPresenter.joinQuanzi(quanziId, type);
                }
            }
        });

        // Tapping a history entry searches that key, just as typing it would.
        mHistoryItem.setOnItemClickListener(new QuanziSearchRecommentItem.OnItemClickListener() {
            @Override
            public void itemClick(String searchKey) {
                mLoadingDialog.showDialog();
                mSearchKey = searchKey ;
                doSearch(searchKey);
            }

            @Override
            public void attentionClicik(String quanziId, int type,boolean attention) {
            }

            @Override
            public void clearHistory() {
                mSwipeToLoadLayout.setRefreshEnabled(true);
                mSwipeToLoadLayout.setLoadMoreEnabled(true);
                quanziSearchDelete.setVisibility(View.GONE);
                mMultiItemTypeAdapter.dataClear();
                mPresenter.moreQuanzi(mCurrentPage);
                SharePreferUtil.clearShared(QuanziSearchActivity.this,"quanzi_search_history");
            }
        });

        // Search result rows open the circle detail with only the id, without the attention flag
        // that the all-circles rows pass.
        mSearchItem.setOnItemClickListener(new QuanziSearchRecommentItem.OnItemClickListener() {
            @Override
            public void itemClick(String quanziId) {
                StartActivityUtils.StartActivity(quanziId, QuanziSearchActivity.this, QuanziDetailActivityV2.class);
            }

            @Override
            public void attentionClicik(String quanziId,int type,boolean attention) {
                mLoadingDialog.showDialog();
                if(attention){
                    mPresenter.quitQuanzi(quanziId, type);
                }else{
                    mPresenter.joinQuanzi(quanziId, type);
                }
            }

            @Override
            public void clearHistory() {

            }
        });

        // An empty-state tap always reloads all circles. An error tap retries whatever failed,
        // judged by whether the edit text had content.
        mEmptyWrapper.setOnWrapperClickLIstener(new EmptyOrErrorWrapper.OnWrapperClickLIstener() {
            @Override
            public void emptyClick() {
                mSwipeToLoadLayout.setRefreshEnabled(true);
                mSwipeToLoadLayout.setLoadMoreEnabled(true);
                mPresenter.moreQuanzi(mCurrentPage);
            }

            @Override
            public void errorClick() {
                if(!hasSearchKey){//显示圈子推荐
                    mSwipeToLoadLayout.setRefreshEnabled(true);
                    mSwipeToLoadLayout.setLoadMoreEnabled(true);
                    mPresenter.moreQuanzi(mCurrentPage);
                }else{//显示搜索结果
                    doSearch(mSearchKey);
                }

            }
        });
    }

    @OnClick({R.id.quanzi_search_righttext, R.id.quanzi_search_delete,R.id.quanzi_search_more})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.quanzi_search_righttext:
                // The text is read at tap time; the watcher keeps this button disabled while the
                // field is empty.
                mSearchKey = quanziSearchEdittext.getText().toString();
                doSearch(mSearchKey);
                break;
            case R.id.quanzi_search_more://更多搜索
                StartActivityUtils.StartActivity(this, QuanziSearchMoreActivity.class);
                break;
            case R.id.quanzi_search_delete://清空历史搜索的圈子
                // Does the same steps as clearHistory in the history item listener, which is the
                // other way to clear the history.
                mSwipeToLoadLayout.setRefreshEnabled(true);
                mSwipeToLoadLayout.setLoadMoreEnabled(true);
                quanziSearchDelete.setVisibility(View.GONE);
                mMultiItemTypeAdapter.dataClear();
                mPresenter.moreQuanzi(mCurrentPage);
                SharePreferUtil.clearShared(this,"quanzi_search_history");
                break;
        }
    }

    public void leftClick(View view){
        finish();
    }

    @Override
    protected BasePresenter setPresenter() {
        // The presenter is assigned directly and receives this activity as its view.
        mPresenter=new QuanziSearchPresenter(this);
        return null;
    }

    /**
     * 热门圈子
     * @param response
     */
    @Override
    public void showRecomment(QuanziMainRecommentBean response) {

    }

    /**
     * 圈子搜索
     * @param response
     */
    @Override
    public void result(QuanziSearchBean response) {
        mLoadingDialog.hideDialog();
        // The search results replace the adapter data. Clearing the circle data makes attention
        // and quitQuanzi index into mSearchBeanData.
        quanziSearchRecommendTv.setText(getResourcesString(R.string.query_topic));
        mRecommentBeanData.clear();
        mSearchBeanData=response.getDatas();
        mMultiItemTypeAdapter.dataChange(mSearchBeanData);
        // The list is switched to the wrapper so that setEmpty can show an empty state when the
        // search finds nothing.
        mSwipeTarget.setAdapter(mEmptyWrapper);
        setEmpty();
    }

    /**
     * 搜索错误时
     * @param msg
     */
    @Override
    public void error(String msg) {
        mLoadingDialog.hideDialog();
        // Stops any running refresh or load-more animation before the error view is shown.
        pauseRefresh(mSwipeToLoadLayout);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        // Any message containing "token" is shown as the account-failure string; other messages
        // are shown as they are.
        setError(msg.contains("token")?
        getResourcesString(R.string.account_faile):msg);
    }

    /**
     * 关注圈子返回结果
     * @param b
     * @param type 列表中的位置
     */
    @Override
    public void attention(boolean b, int type) {
        mLoadingDialog.hideDialog();
        if(b){
            // The target list is chosen by whether circle data is present. After a search,
            // mRecommentBeanData is empty, so type 2 marks the third search result.
            if(mRecommentBeanData.size()>0){
                mRecommentBeanData.get(type).setJoinflag(1);
            }else{
                mSearchBeanData.get(type).setJoinflag(1);
            }
            // Both adapters are notified because the list may be showing either the plain adapter
            // or the wrapper.
            mMultiItemTypeAdapter.notifyItemChanged(type);
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 退出圈子返回结果
     * @param b
     * @param type 列表中的位置
     */
    @Override
    public void quitQuanzi(boolean b, int type) {
        mLoadingDialog.hideDialog();
        if(b){
            // This mirrors attention but sets the join flag back to 0 on success.
            if(mRecommentBeanData.size()>0){
                mRecommentBeanData.get(type).setJoinflag(0);
            }else{
                mSearchBeanData.get(type).setJoinflag(0);
            }
            mMultiItemTypeAdapter.notifyItemChanged(type);
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 全部圈子列表
     * @param response
     */
    @Override
    public void resultMore(QuanziMoreBean response) {
        pauseRefresh(mSwipeToLoadLayout);
        // Appending happens only on load more. If page 2 comes back empty, mCurrentPage returns to
        // 1, a toast is shown, and setEmpty is skipped.
        if(mCurrentPage > 1 && !onRefresh){
            if(response != null && response.getDatas() != null && response.getDatas().size() > 0 ){
                mRecommentBeanData.addAll(response.getDatas());
                mMultiItemTypeAdapter.dataAdd(response.getDatas());
            }else{//加载更多数据
                mCurrentPage--;
                ToastUtils.showToast("没有更多数据了...");
                return;
            }
        }else{
            // A refresh or a first page replaces the data with the returned list.
            onRefresh = false;
            mRecommentBeanData = response.getDatas();
            mMultiItemTypeAdapter.dataChange(mRecommentBeanData);
        }
        setEmpty();
    }

    /**
     * 搜索圈子
     */
    private void doSearch(String key){

        // Search results are not paged, so paging stays off until the screen goes back to all
        // circles.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        InputManager.getInstances(this).hideKeyBoard(quanziSearchEdittext);
        quanziSearchDelete.setVisibility(View.GONE);
        mPresenter.search(key);
        // The key is recorded for history as soon as the search is requested, whatever the
        // response turns out to be.
        keywords .add(key);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        onRefresh = true;
        // A refresh always starts again from page 1, and the onRefresh flag makes resultMore
        // replace the list.
        mCurrentPage = 1;
        mPresenter.moreQuanzi(1);
    }
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is advanced before the request; resultMore rolls it back if the page is empty.
        mCurrentPage++;
        mPresenter.moreQuanzi(mCurrentPage);
    }


}
