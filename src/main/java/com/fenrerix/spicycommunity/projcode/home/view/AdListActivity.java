/*
 * Lists all ads in a two-column grid with pull-to-refresh and load more. mAdAdapter is created
 * only in getAdapter, and initView, refreshAdList and loadAdList all use it, so getAdapter has to
 * run first. initView asks for the first page straight away. A refresh sets currentPage to 1, load
 * more raises it, and each request passes a flag saying which kind it is. The presenter answers
 * through refreshAdList or loadAdList, and a tap on an item goes to openAd.
 */
package com.fenrerix.spicycommunity.projcode.home.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeAdBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.home.presenter.AdListPresenter;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.QuanziAdvertActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.THtmlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部广告列表，分页加载；点击规则与首页广告条相同
 */
public class AdListActivity extends BaseActivity<AdListPresenter> implements IAdListView {

    /**
     * Starts with an empty ArrayList, so the grid is empty until the first page arrives.
     */
    private CommonAdapter<HomeAdBean> mAdAdapter;

    @Override
    public String getPageChineseName() {
        return "广告列表";
    }

    @Override
    protected void initIntent(Bundle bundle) {
    }

    @Override
    protected AdListPresenter setPresenter() {
        return new AdListPresenter(this, this);
    }

    @Override
    protected int getBodyLayout() {
        return 0;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.ad_list_title);
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        mAdAdapter = new CommonAdapter<HomeAdBean>(this, R.layout.home_channel_ad_item, new ArrayList<HomeAdBean>()) {
            @Override
            protected void convert(ViewHolder holder, HomeAdBean homeAdBean, int position) {
                holder.setText(R.id.ad_title, homeAdBean.getTitle());
                // The cover loads from attach_url with a radius of 5 passed to GlideUtils.
                GlideUtils.disPlayRadiusImage(homeAdBean.getAttach_url(), holder.getImageView(R.id.ad_cover), AdListActivity.this, 5);
            }
        };
        mAdAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes straight into the adapter's data; the grid has no header
                // rows.
                openAd(mAdAdapter.getDatas().get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        return mAdAdapter;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(mAdAdapter);
        // The first request uses whatever currentPage holds at this point, with false for the
        // load-more flag.
        mPresenter.getAllAdList(currentPage, false);
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // onRefresh sends false and onLoadMore sends true.
        mPresenter.getAllAdList(currentPage, false);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, so after page 1 the next request asks for page 2.
        currentPage++;
        mPresenter.getAllAdList(currentPage, true);
    }

    @Override
    public void refreshAdList(List<HomeAdBean> list) {
        mAdAdapter.dataChange(list);
        // refreshAdList clears the refresh indicator and loadAdList clears the load-more
        // indicator; each one is cleared only when its callback arrives.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void loadAdList(List<HomeAdBean> list) {
        mAdAdapter.dataAdd(list);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * content_type 1 打开帖子，4 进入直播间，其他按网址打开
     */
    private void openAd(HomeAdBean homeAdBean) {
        // For type 1, a post holding only the ad's content as its tid goes into "obj_data". For
        // type 4, the content is passed as the live room id. For any other type, such as 0, the
        // content is wrapped by THtmlUtils.constructExecActionJs and sent as "url", together with
        // "title" and the type as "type".
        Bundle bundle = new Bundle();
        int type = homeAdBean.getContent_type();
        if (type == 1) {
            HomeTopicBean bean = new HomeTopicBean();
            bean.setTid(homeAdBean.getContent());
            bundle.putSerializable("obj_data", bean);
            StartActivityUtils.StartActivity(bundle, this, TopicDetailActivity.class);
        } else if (type == 4) {
            StartActivityUtils.openLiveRoom(this, homeAdBean.getContent());
        } else {
            bundle.putString("url", THtmlUtils.constructExecActionJs(homeAdBean.getContent()));
            bundle.putString("title", homeAdBean.getTitle());
            bundle.putInt("type", type);
            StartActivityUtils.StartActivity(bundle, this, QuanziAdvertActivity.class);
        }
    }
}
