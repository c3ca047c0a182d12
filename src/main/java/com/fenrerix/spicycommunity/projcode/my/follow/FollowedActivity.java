/*
 * List of the users one user follows (type 1) or of their fans (any other type), with paging.
 * initIntent reads the type, uid and display name from the launch bundle. The presenter is built
 * with this activity as its view and reads the uid and type back through getUid and getType.
 * initView makes the first request for 20 users, refresh repeats it, and load-more asks for the
 * next 20 starting at the current list size. Tapping a row opens that user's page.
 */
package com.fenrerix.spicycommunity.projcode.my.follow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.my.view.MyActivityV2;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

/**
 * 关注 / 粉丝列表：int ""（1 关注的人，2 粉丝），"string_data" 用户 uid，"string_name" 用户名
 */
public class FollowedActivity extends BaseActivity<FollowPresenter> implements FollowContract.View {

    private int mType;
    private String mUid;
    private String mName;

    @Override
    public String getPageChineseName() {
        return mType == 1 ? "关注" : "粉丝";
    }

    @Override
    protected void initIntent(Bundle bundle) {
        // With no bundle the type stays 0, so the title and the page name both read as fans.
        if (bundle != null) {
            mType = bundle.getInt("");
            mUid = bundle.getString(StartActivityUtils.STRING_DATA);
            mName = bundle.getString("string_name");
        }
    }

    @Override
    protected String setCenterTitle() {
        // A missing name leaves just the suffix; for example, a null name with type 2 gives 的粉丝.
        return (mName == null ? "" : mName) + (mType == 1 ? "的关注" : "的粉丝");
    }

    @Override
    protected FollowPresenter setPresenter() {
        return new FollowPresenter(this, this);
    }

    @Override
    protected int getBodyLayout() {
        return 0;
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        CommonAdapter<Bean> adapter = new CommonAdapter<Bean>(this, R.layout.item_followed_user, getDatas()) {
            @Override
            protected void convert(ViewHolder holder, Bean bean, int position) {
                // Every item in the shared data list must be a UserBean, or this cast throws
                // ClassCastException.
                UserBean user = (UserBean) bean;
                holder.setText(R.id.tv_name, user.getUserName());
                GlideUtils.disPlayNoCacheCircleImage(user.getAvatar(), (ImageView) holder.getView(R.id.iv_head), FollowedActivity.this);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(android.view.View view, android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
                // Reads the clicked user by row position from the same data list the adapter
                // draws.
                StartActivityUtils.StartActivity((UserBean) getDatas().get(position), FollowedActivity.this, MyActivityV2.class);
            }

            @Override
            public boolean onItemLongClick(android.view.View view, android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return adapter;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(baseAdapter);
        mPresenter.getUserList(20, "", false);
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        mPresenter.getUserList(20, "", false);
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of users already shown; for example, 40 after two pages gives
        // "40". The third argument is true only here.
        mPresenter.getUserList(20, String.valueOf(getDatas().size()), true);
    }

    @Override
    public String getUid() {
        return mUid;
    }

    @Override
    public String getType() {
        return String.valueOf(mType);
    }
}
