/*
 * Shows the user's bounty screen. A header shows the avatar and balance read from stored user
 * info. Below it, a ViewPager holds two RewardFragment pages, type 0 and type 1, under a
 * TabLayout. The base TBaseActivity is configured through the overridden hooks: the body layout,
 * the 赏金 title, the status placeholder and the loading dialog. Most screen setup happens in
 * initView. error swaps the RecyclerView to the base class's empty wrapper.
 */
package com.fenrerix.spicycommunity.projcode.my.coins.view;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.base.baseadapter.FragmentAdapter;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.my.coins.mode.CoinsRealBean;
import com.fenrerix.spicycommunity.projcode.my.coins.presenter.CoinsPresenter;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.widget.TRoundImageViewV2;
import com.fenrerix.spicycommunity.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CoinsActivity extends TBaseActivity<CoinsPresenter> implements CoinsView {
    @BindView(R.id.coins_im_header)
    TRoundImageViewV2 coinsImHeader;
    @BindView(R.id.coins_tv_num)
    TextView coinsTvNum;
    @BindView(R.id.item_coins_record)
    TextView itemCoinsRecord;
    @BindView(R.id.coins_rv)
    RecyclerView coinsRv;
    @BindView(R.id.activity_coins)
    LinearLayout activityCoins;
    @BindView(R.id.coins_tl)
    TabLayout coinsTl;
    @BindView(R.id.coins_vp)
    ViewPager coinsVp;

    private List<BaseFragment> mFragments;
    private List<CoinsRealBean.DatasBean> mDatas = new ArrayList<>();
    private CommonAdapter adapter;
    private LinearLayoutManager layoutManager;

    private String mCoins;

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected boolean needPepper() {
        return true;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_coins;
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected BasePresenter setPresenter() {
        // The presenter reaches the activity through the mPresenter assignment, not through the
        // return value, which is null.
        mPresenter = new CoinsPresenter(this);
        return null;
    }

    @Override
    protected void initIntent(Bundle bundle) {
    }

    @Override
    protected int setLeftImage() {
        return super.setLeftImage();
    }

    @Override
    protected String setLeftTitle() {
        return "赏金";
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // needLoadingDialog returns true in this class, so this branch builds a loading dialog
        // with the dealing string as its text.
        if (needLoadingDialog())
            mLoadingDialog = LoadingDialog.getLoadingDialog(this, true, true, getResourcesString(R.string.dealing));
    }

    @Override
    protected void initView() {
        // 初始化
        UserBean userBean = UserInfoManager.getUserInfo(this);
        // Without stored user info, the balance text and avatar keep their layout defaults, but
        // the tabs are still built below.
        if (userBean != null) {
            // The balance is appended straight after the 赏金 label, so a balance of 120 shows as
            // 赏金120.
            coinsTvNum.setText("赏金" + userBean.getBalance());
            GlideUtils.disPlayNormalImage(userBean.getAvatar(), coinsImHeader, this);
        }
        // mFragments must be filled before the FragmentAdapter is created, because the adapter is
        // handed the list as it stands.
        iniFragments();
        // Titles line up with mFragments by index: page 0 (type 0) is 我打赏的, and page 1 (type 1) is
        // 打赏我的.
        List<String> titles = new ArrayList();
        titles.add("我打赏的");
        titles.add("打赏我的");
        coinsVp.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments, titles));
        // 分割线
        LinearLayout linearLayout = ((LinearLayout) coinsTl.getChildAt(0));
        // The cast expects the TabLayout's first child to be a LinearLayout holding the tab views,
        // so the divider is drawn between those tabs.
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.tab_divider_white_vertical));
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//showDividers和divider 缺一不可
        // Linking runs after the pager has its adapter, so the TabLayout can build its tabs from
        // the adapter's pages.
        coinsTl.setupWithViewPager(coinsVp);
    }

    /**
     * Each call builds a new list, so calling it again replaces the two fragments instead of
     * adding more.
     */
    public void iniFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(RewardFragment.getInsatanceByType(0));
        mFragments.add(RewardFragment.getInsatanceByType(1));
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected boolean needStatusPlaceHolder() {
        return true;
    }

    @Override
    public void error(String msg) {
        super.error(msg);
        // On error, the list shows the base class's empty wrapper, and setError passes the message
        // on.
        coinsRv.setAdapter(mEmptyWrapper);
        setError(msg);
    }
}
