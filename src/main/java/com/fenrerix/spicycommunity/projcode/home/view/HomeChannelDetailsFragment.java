/*
 * Shows one channel's posts in a pull-to-refresh RecyclerView, mixing topic rows, a banner, a
 * quick-link grid and ads through item delegates picked per row. Requests go to
 * ChannelDetailsPresenter.requestData, and results come back through showAdList, refreshDatas,
 * loadDatas or showLoadFailMsg. On a first-page load the data rows and an ad row may arrive in
 * either order; mRequestState counts them so the ad ends up as the second row. Load-more pages are
 * keyed by the last row's tid, and a font-size event subscription restyles post rows.
 */
package com.fenrerix.spicycommunity.projcode.home.view;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.data.AppConfigBean;
import com.fenrerix.spicycommunity.data.bean.complex.HomeThreadList;
import com.fenrerix.spicycommunity.projcode.adapter.HomeChannelAdItem;
import com.fenrerix.spicycommunity.projcode.adapter.HomeChannelBannerItem;
import com.fenrerix.spicycommunity.projcode.adapter.ItemPostList;
import com.fenrerix.spicycommunity.projcode.filemanager.AppConfigManager;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeAdBeanList;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.home.presenter.ChannelDetailsPresenter;
import com.fenrerix.spicycommunity.projcode.my.message.dao.ScanHistoryBean;
import com.fenrerix.spicycommunity.projcode.my.message.dao.ScanHistoryDao;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.projcode.url.WebActivity;
import com.fenrerix.spicycommunity.utils.CheckPermissionUtil;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;
import com.fenrerix.spicycommunity.widget.EmptyLayout;
import com.fenrerix.spicycommunity.widget.dialog.HomeAdDialog;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

public class HomeChannelDetailsFragment extends BaseFragment<ChannelDetailsPresenter>
        implements IChannelDetailsView, AMapLocationListener, CheckPermissionUtil.OnDoSomethingAfterCheckPermisson {

    /**
     * mMaxId is reset to this value for every first-page request.
     */
    private static final String MEXT_ID = "";
    private static final String ARGUMENTS = "arguments";
    private static final String TYPE = "type";
    private ChannelTagBean datasBean;

    /**
     * Stays -1 when the arguments carry no type. With 0, a logged-out user sees a login prompt on
     * failure. With 1, ad links are followed on click. With 3, a plain ItemPostList is used and
     * the font-size subscription is skipped.
     */
    private int type = -1;
    private ItemPostList mItemPostDelegate;

    @BindView(R.id.default_empty_layout)
    EmptyLayout mDefaultEmptyLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Set only by onRefresh and cleared by the next showAdList, so an ad arriving first clears the
     * old rows only on a pull-to-refresh.
     */
    private boolean isRefresh;
    private ScanHistoryDao scanHistoryDao;
    private String longitude, latitude;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    private CheckPermissionUtil mCheckPermissionUtil;
    /**
     * Both showAdList and refreshDatas increment it, and the value 2 marks the second of the two
     * first-page responses. It is reset to 0 in initView, onRefresh and requestData, but not on
     * load-more.
     */
    private int mRequestState = 0; // 请求状态（请求数据+广告）

    @Override
    public String getPageChineseName() {
        return "频道详情";
    }

    /**
     * The channel and type go into the arguments bundle, which initIntent reads back and which the
     * framework restores when the fragment is recreated.
     */
    public static HomeChannelDetailsFragment getFragments(ChannelTagBean channelTagBean, int type) {
        HomeChannelDetailsFragment homeChannelDetailsFragment = new HomeChannelDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENTS, channelTagBean);
        bundle.putInt(TYPE, type);
        homeChannelDetailsFragment.setArguments(bundle);
        return homeChannelDetailsFragment;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected ChannelDetailsPresenter setPresenter() {
        return new ChannelDetailsPresenter(this, getActivity());
    }

    @Override
    protected void initIntent() {
        Bundle bundle = getArguments();
        // Both keys are optional: without them datasBean stays null, requests carry an empty tag
        // id, and type stays -1.
        if (bundle.containsKey(ARGUMENTS))
            datasBean = (ChannelTagBean) bundle.getSerializable(ARGUMENTS);
        if (bundle.containsKey(TYPE))
            type = bundle.getInt(TYPE);
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initView(View bodyContainer) {
        scanHistoryDao = ScanHistoryDao.getInstance();
        // Zeroed before the first request so its two responses count from 1.
        mRequestState = 0;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(linearLayoutManager);

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        mSwipeTarget.setAdapter(baseAdapter);
        // First page, with the channel's fid as the tag id, or "" when no channel was passed.
        initData(1, mMaxId, datasBean == null ? "" : datasBean.getFid(), false);
        mDefaultEmptyLayout.setOnDefaultClickListener(this);

        swipeToLoadLayout.setLoadMoreCompleteDelayDuration(500);
        swipeToLoadLayout.setLoadMoreCompleteToDefaultScrollingDuration(500);
        registerObservable();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public MultiItemTypeAdapter getAdapter() {
        // Each row is drawn by the delegate whose isForViewType accepts it.
        MultiItemTypeAdapter<Bean> adapter = new MultiItemTypeAdapter<>(getActivity(), getDatas());

        adapter.addItemViewDelegate(new HomeChannelBannerItem());
        adapter.addItemViewDelegate(new HomeIndexItem());
        // For type 3 the post delegate is not kept, so mItemPostDelegate stays null and font-size
        // events have nothing to restyle.
        if (type == 3)
            adapter.addItemViewDelegate(new ItemPostList());
        else {
            mItemPostDelegate = new ItemPostList(getContext());
            adapter.addItemViewDelegate(mItemPostDelegate);
        }
        adapter.addItemViewDelegate(new HomeChannelAdItem());

        // list点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                Bean bean = adapter.getDatas().get(position);
                // HomeThreadList rows ignore clicks.
                if (!(bean instanceof HomeThreadList)) {
                    if (bean instanceof HomeTopicBean) {
                        //标记已读
                        HomeTopicBean homeTopicBean = (HomeTopicBean) adapter.getDatas().get(position);
                        // Marks the topic read in the scan history; tid must parse as a long or
                        // parseLong throws NumberFormatException.
                        scanHistoryDao.insertOrReplace(new ScanHistoryBean(Long.parseLong(homeTopicBean.getTid())));
                    }
                    // Only channel type 1 looks at the row's ad link; the local type declared
                    // below hides the field within this block.
                    if (type == 1) {
                        int type = 0;
                        String data = "";
                        if (bean instanceof HomeTopicBean
                                && ((HomeTopicBean) bean).getAdlinkNew() != null) {
                            type = ((HomeTopicBean) bean).getAdlinkNew().type;// 广告是否需要跳转 2视频直播 3外部链接
                            data = ((HomeTopicBean) bean).getAdlinkNew().data; // 存自己外部网页链接
                        }
                        // Example: a link of type 3 whose data holds a page address opens
                        // WebActivity with it under string_data and skips the topic page. Any type
                        // other than 2 or 3 falls through to the topic detail page.
                        switch (type) {
                            case 2:
                                StartActivityUtils.openLiveRoom(getActivity(), data);
                                return;
                            case 3:
                                bundle.putString("string_data", data);
                                StartActivityUtils.StartActivity(bundle, getActivity(), WebActivity.class);
                                return;
                        }
                    }
                    // The row is passed as a Serializable, so every row reaching this line must
                    // implement it or the cast throws ClassCastException.
                    bundle.putSerializable("obj_data", (Serializable) adapter.getDatas().get(position));
                    StartActivityUtils.StartActivity(bundle, getActivity(), TopicDetailActivity.class);
                    // Rebinds only the clicked row, not the whole list.
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return adapter;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        currentPage++;
        // The next page is keyed by the tid of the last row, or "" when that row is not a
        // HomeTopicBean.
        mMaxId = getMaxId();
        initData(currentPage, mMaxId, datasBean == null ? "" : datasBean.getFid(), true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Starts a first-page cycle: page 1, start key reset, isRefresh set so an ad arriving
        // first clears the old rows, and the response counter zeroed.
        currentPage = 1;
        mMaxId = MEXT_ID;
        isRefresh = true;
        mRequestState = 0;
        initData(1, mMaxId, datasBean == null ? "" : datasBean.getFid(), false);
    }

    /**
     * Every list request passes through here; isLoadMore marks whether it is a further page or a
     * first-page load.
     */
    private void initData(int currentPage, String mMaxId, String tagid, boolean isLoadMore) {
        mPresenter.requestData(currentPage, mMaxId, tagid, isLoadMore);
    }

    /**
     * 本地 定位
     * 定位权限校验
     */
    private void getLocationPermission() {
        if (mCheckPermissionUtil == null)
            mCheckPermissionUtil = new CheckPermissionUtil(getActivity(), this);
        if (TextUtils.isEmpty(longitude) && TextUtils.isEmpty(latitude))
            mCheckPermissionUtil.checkMyPermmisson(this);
    }

    // 定位
    private void startLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(getActivity());
        // A new client and option are built on each call, in high-accuracy mode with a 2000 ms
        // interval, and updates keep arriving until onLocationChanged stops them.
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 间隔（毫秒）
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }


    /**
     * Both response methods are synchronized on the fragment, so their counter increments and list
     * edits do not interleave.
     */
    @Override
    public synchronized void showAdList(Bean adlist) {
        // Data first: refreshDatas fills 10 posts at count 1, then the ad arrives at count 2 and
        // goes in at index 1, giving post, ad, nine posts. Ad first: count 1, old rows cleared on
        // a pull-to-refresh, ad appended; refreshDatas then sees count 2 with the ad at index 0
        // and moves it to index 1.
        mRequestState++;
        List<Bean> listHome = baseAdapter.getDatas();
        if (isRefresh && mRequestState == 1) listHome.clear();
        isRefresh = false;
        // Math.min keeps the insert in range, so an empty list gets the ad at index 0.
        if (mRequestState == 2) { // 广告
            listHome.add(Math.min(1, listHome.size()), adlist);
        } else {
            listHome.add(adlist);
        }

        // Only the second response redraws here; when the ad comes first, refreshDatas redraws
        // after adding the data.
        if (mRequestState == 2)
            baseAdapter.notifyDataSetChanged();
        swipeToLoadLayout.setRefreshing(false);
        mDefaultEmptyLayout.setComplete();
    }

    @Override
    public void showUrlAdDialog(AppConfigBean.Adwindow adwindow) {
        HomeAdDialog mHomeAdDialog = new HomeAdDialog(getActivity(), adwindow);
        mHomeAdDialog.show();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public synchronized void refreshDatas(List<Bean> datas) {
        mRequestState++;
        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
        List<Bean> listHome = baseAdapter.getDatas();
        // The ad is kept only when this is the second response and row 0 is a HomeAdBeanList.
        // Otherwise the data alone replaces every row.
        if (mRequestState == 2 && listHome.get(0) instanceof HomeAdBeanList) {
            HomeAdBeanList homeAdBeanList = (HomeAdBeanList) listHome.get(0);
            listHome.clear();
            listHome.addAll(datas);
            listHome.add(Math.min(1, listHome.size()), homeAdBeanList);
        } else {
            listHome.clear();
            listHome.addAll(datas);
        }
        baseAdapter.notifyDataSetChanged();
        swipeToLoadLayout.setRefreshing(false);
        mDefaultEmptyLayout.setComplete();
    }

    @Override
    public void requestData() {
        super.requestData();
        // Same reset as onRefresh except that isRefresh stays false, so an ad arriving first is
        // appended without clearing.
        currentPage = 1;
        mMaxId = MEXT_ID;
        mRequestState = 0; // 请求数目=0
        initData(1, mMaxId, datasBean == null ? "" : datasBean.getFid(), false);
    }

    @Override
    public void loadDatas(List<Bean> datas) {
        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
        // The scroll nudge runs before the new rows are handed to the base class.
        listScrollAnim();
        super.loadDatas(datas);
    }

    @Override
    public void showLoadFailMsg() {
        super.showLoadFailMsg();
        // A first-page failure hides the list and shows the error view. For type 0 with no
        // logged-in user, it shows the not-logged-in text instead. Later pages keep their rows and
        // only end the loading state.
        if (currentPage == 1) {
            mSwipeToLoadLayout.setVisibility(View.GONE);
            if (type == 0 && !UserInfoManager.isLogin(getContext())) {
                mDefaultEmptyLayout.setErrorRequst(getString(R.string.alert_not_login));
            } else
                mDefaultEmptyLayout.setErrorRequst();
        } else {
            mDefaultEmptyLayout.setComplete();
        }
    }


    private void listScrollAnim() {
        // Runs only while a load-more is in progress.
        if (swipeToLoadLayout.isLoadingMore()) {
            ValueAnimator animator = ValueAnimator.ofInt(0, 8);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // scrollBy gets the animated value itself, not the change since the last
                    // frame, so the distance is the sum over frames: frames at 2, 4, 6 and 8
                    // scroll 20 pixels.
                    int val = (int) valueAnimator.getAnimatedValue();
                    mSwipeTarget.scrollBy(0, val);
                    LogUtil.eLog(val + " onAnimationUpdate");
                }
            });
            animator.setRepeatCount(0);
            animator.start();
        }
    }

    // 高德地图定位监听
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means success; any other code is only logged, and the client keeps
        // reporting at its interval.
        if (amapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            amapLocation.getLocationType();
            amapLocation.getLatitude();//获取纬度
            longitude = amapLocation.getLongitude() + "";//获取经度
            latitude = amapLocation.getLatitude() + "";//获取纬度
            AppConfigManager.saveLocation(getActivity(), latitude, longitude);
            // Stopping after the first fix makes the lookup one-shot despite the 2000 ms interval.
            mlocationClient.stopLocation();// 定位完成后,不再进行定位
            if (type == 0) {

            }
        } else {
            //显示错误信息ErrCode是错误码，errInfo是错误信息
            LogUtil.eLog("AmapError", "location Error, ErrCode:"
                    + amapLocation.getErrorCode() + ", errInfo:"
                    + amapLocation.getErrorInfo());
        }
    }


    /**
     * Callbacks from CheckPermissionUtil: a grant starts location, and a denial sets a prompt to
     * enable location as the no-data text.
     */
    @Override
    public void agreePermission() {
        startLocation();
        mDefaultEmptyLayout.setComplete();
    }

    @Override
    public void disagreePermisson() {
        mDefaultEmptyLayout.setNoData("请开启定位权限");
        mDefaultEmptyLayout.setComplete();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards to the helper created in getLocationPermission, so that method must have run
        // first.
        mCheckPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns the tid of the last row when that row is a HomeTopicBean, and "" in every other
     * case, including an empty list.
     */
    protected String getMaxId() {
        String maxId = "";
        if (baseAdapter != null && !baseAdapter.getDatas().isEmpty()) {
            List<Bean> mDatas = baseAdapter.getDatas();
            Bean bean = mDatas.get(mDatas.size() - 1);
            if (bean instanceof HomeTopicBean) {
                maxId = ((HomeTopicBean) bean).getTid();
            }
        }
        return maxId;
    }

    @Override
    protected EmptyLayout getEmptyLayout() {
        return mDefaultEmptyLayout;
    }

    public void registerObservable() {
        if (type != 3) {
            // Listens for Integer events on FONT_SET and treats the payload as a position for
            // updateFontSize. Type 3 never registers.
            RxBusV2.getInstance().toObservable(RxCodeConstants.FONT_SET, Integer.class, new RxBusV2.OneCallBack() {
                @Override
                public void call(Object o) {
                    // The checks skip events that arrive before the adapter exists or when no post
                    // delegate was kept; otherwise every row is redrawn.
                    int position = (Integer) o;
                    if (mItemPostDelegate != null && baseAdapter != null) {
                        mItemPostDelegate.updateFontSize(position);
                        baseAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public boolean unregister(Observable observable) {
                    return false;
                }
            });
        }

    }

    /**
     * Does nothing before the view fields are bound. With needAnim it only turns on the layout's
     * refresh indicator; without it, it calls requestData for page 1 directly.
     */
    public void refresh(boolean needAnim) {
        if (mSwipeToLoadLayout != null) {
            if (needAnim) {
                mSwipeToLoadLayout.setRefreshing(true);
            } else {
                requestData();
            }
        }
    }
}
