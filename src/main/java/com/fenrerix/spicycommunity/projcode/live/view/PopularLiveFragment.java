/*
 * Shows a two-column grid of live rooms for one of four categories, and opens the chosen room, or
 * a broadcast of the user's own, through the KKOpen SDK. The category comes from the "state"
 * argument. The hot category uses a HotLiveAdapter with full-width header rows and loads an ad
 * block before the room list. The other categories use a CommonAdapter and ask LivePresenter for
 * the list directly. LivePresenter answers through the LiveView callbacks, which fill the adapter
 * and the shared listBean and switch the empty layout between loading, no-data, no-internet and
 * hidden. Opening a room or going live needs a signed-in user; initData builds the KKOpen user
 * identity from the stored profile and runs again on an account-switch event.
 */
package com.fenrerix.spicycommunity.projcode.live.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.IKKOpenFuncCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenRoomInfo;
import com.galmeto.meshow.kkopen.KKOpenShareInfo;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.TBaseFragment;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baserequest.DealwithCallBack;
import com.fenrerix.spicycommunity.projcode.adapter.HotLiveAdapter;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.live.model.LiveADBean;
import com.fenrerix.spicycommunity.projcode.live.model.LiveBean;
import com.fenrerix.spicycommunity.projcode.live.model.LiveUserBean;
import com.fenrerix.spicycommunity.projcode.live.presenter.LivePresenter;
import com.fenrerix.spicycommunity.projcode.login.model.UserBean;
import com.fenrerix.spicycommunity.projcode.login.view.LoginActivity;
import com.fenrerix.spicycommunity.utils.BitmapUtils;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.UIUtil;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.NumberUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;
import com.fenrerix.spicycommunity.widget.EmptyLayout;
import com.fenrerix.spicycommunity.widget.recyclerview.GridSpacingItemDecoration;
import com.fenrerix.spicycommunity.widget.swipetorefresh.RefreshFooterView;
import com.fenrerix.spicycommunity.widget.swipetorefresh.RefreshHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

import rx.Observable;

public class PopularLiveFragment extends TBaseFragment implements LiveView, IKKOpenFuncCallback {


    /**
     * Grid manager for the non-hot categories only. The hot category keeps its own manager in
     * hotGridLayoutManager, because its span lookup reads the span count back from it.
     */
    private RecyclerView.LayoutManager layoutManager;


    private LivePresenter presenter;
    /**
     * One of HOT_LIVE, PHONE_LIVE, BEAUTY_LIVE or SC_LIVE, read from the arguments in onCreateView
     * and passed to LivePresenter. Branches here test it against HOT_LIVE, and once against
     * PHONE_LIVE in the click handler.
     */
    private int state;

    /**
     * Rooms in the order they are shown; click handlers map a clicked position back to a room
     * through it. liveResult replaces it, liveRefresh clears and refills it, and liveMore appends
     * to it.
     */
    private List<LiveBean.RoomListBean> listBean;
    private GridLayoutManager hotGridLayoutManager;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    RefreshFooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.default_empty_layout)
    EmptyLayout defaultEmptyLayout;
    /**
     * Profile of the signed-in user, set only by initData. It stays null until initData has run
     * while signed in; liveRefresh and openKKRoom read it.
     */
    private UserBean userBean;

    /**
     * Intent extra key under which payImplement passes mOpenUserInfo to LivePayListActivity.
     */
    public static String USER_INFO = "userInfo";

    /**
     * User identity handed to KKOpen to open rooms, start a broadcast and pay. It is null until
     * initData runs for a signed-in user.
     */
    private KKOpenUserInfo mOpenUserInfo;

    public static final int HOT_LIVE = 1;
    public static final int PHONE_LIVE = 2;
    public static final int BEAUTY_LIVE = 3;
    public static final int SC_LIVE = 4;

    private HotLiveAdapter hotLiveAdapter;
    private KKOpenRoomInfo roomInfo;
    /**
     * Set to true by isShowAD, read once by getAD to choose refreshList over getLiveList, and
     * reset to false by getAD on both success and failure.
     */
    private boolean isRefresh;


    /**
     * Stays public and empty because Android re-creates fragments through a no-argument
     * constructor.
     */
    public PopularLiveFragment(){
    }

    /**
     * state must be HOT_LIVE, PHONE_LIVE, BEAUTY_LIVE or SC_LIVE. It picks the adapter, the load
     * order and the click handling for the whole lifetime of the fragment. It is kept in the
     * arguments, so a fragment the system re-creates shows the same category.
     */
    private PopularLiveFragment(int state){
        Bundle args = new Bundle();
        args.putInt("state", state);
        setArguments(args);
    }

    /**
     * Only way to build the fragment with a category, since the constructor that takes state is
     * private.
     */
    public static PopularLiveFragment getLiveFragment(int state){
        return new PopularLiveFragment(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MobclickAgent.setDebugMode(true);
        LogUtil.eLog("onCreateView");
        // The category is read before anything in this method that branches on it, and before
        // initView builds the presenter with it.
        state = getArguments().getInt("state");
        KKOpen.getInstance().init(getActivity());
        // Passes this fragment, which implements IKKOpenFuncCallback, to KKOpen, so its pay,
        // share, room-mode and go-to-room callbacks come back to the methods below.
        KKOpen.getInstance().registerApp(this, null);
        listBean = new ArrayList<>();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        initData();
        // The empty layout starts in its loading state. It stays there until liveResult, complete,
        // an error or the tab being hidden changes it.
        defaultEmptyLayout.setVisibility(View.VISIBLE);
        defaultEmptyLayout.setLOADING();
        // Retry from the empty layout reloads the user identity and repeats the first load. For
        // hot that is the ad request, and getAD then fetches the list; for the other categories it
        // is getLiveList.
        defaultEmptyLayout.setOnDefaultClickListener(new EmptyLayout.OnDefaultClickListener() {
            @Override
            public void requestData() {
                initData();
                if (state == HOT_LIVE){
                    isShowAD();
                }else {
                    presenter.getLiveList();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        LogUtil.eLog("onDestroy");
        // Detaches the view from the presenter and drops it; only initView creates a presenter.
        presenter.detachView();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public String getPageChineseName() {
        return "热门直播";
    }

    @Override
    protected String setCenterTitle() {
       return getResourcesString(R.string.text_live_list_title);
    }

    @Override
    protected int setRightImage() {
        return R.mipmap.icon_start_to_roll;
    }

    @Override
    protected String setRightTitle() {
        return "我要直播";
    }


    /**
     * Go-live button. A signed-out user is sent to LoginActivity. A signed-in user whose identity
     * is still missing gets it built first, and then a broadcast is started with it.
     */
    @Override
    protected void setRightImgClick(View v) {
        MobclickAgent.onEvent(getActivity(),"open_live");
        boolean login = UserInfoManager.isLogin(getActivity());
        if (!login) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }else {
            if (login && mOpenUserInfo == null) {
                initData();
            }
            KKOpenLive(mOpenUserInfo);
        }

    }

    @Override
    protected void rightTextClick(View view) {
        // The title text beside the right image behaves exactly like the image.
        setRightImgClick(view);
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_popular_live;
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView(View view) {
        defaultEmptyLayout.setBackgroundColor(16711680);
        // The presenter gets the same category, so its list requests match what this fragment
        // shows.
        presenter = new LivePresenter(state);
        presenter.attachView(this);
        // The hot category does not request the list here. isShowAD below asks for the ad first,
        // and getAD loads the list once the ad arrives. For the other categories isShowAD does
        // nothing.
        if (state != HOT_LIVE){
            presenter.getLiveList();
        }

        isShowAD();
        // Both load-more animation timings are in milliseconds.
        swipeToLoadLayout.setLoadMoreCompleteDelayDuration(500);
        swipeToLoadLayout.setLoadMoreCompleteToDefaultScrollingDuration(500);
        int padding = UIUtil.dip2px(getContext(), 5);
        // Only the fourth spacing argument is non-zero: 5 dp, converted to pixels for the device
        // density.
        swipeTarget.addItemDecoration(new GridSpacingItemDecoration(0, 0, 0, padding));

        registerObservable();
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The other categories refresh the list directly. Hot re-requests the ad, and
                // getAD refreshes the list when the ad arrives.
                if (state != HOT_LIVE) {
                    presenter.refreshList();
                } else {
                    isShowAD();
                }
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more goes to the presenter for every category, and liveMore handles the
                // reply.
                presenter.moreList();
            }
        });

    }

    /**
     * KKOpen pay callback. It opens LivePayListActivity with the current identity under USER_INFO;
     * that extra is null if initData has not yet run for a signed-in user.
     */
    @Override
    public void payImplement(Context context) {
        LogUtil.eLog("Popular + payImplement");
        Intent intent = new Intent(context, LivePayListActivity.class);
        intent.putExtra(USER_INFO, mOpenUserInfo);
        context.startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab is hidden, both empty layouts are marked complete and hidden, so a loading
        // or error screen is not left behind. The null checks matter because this method can be
        // called before the views are bound.
        if (!isVisibleToUser) {
            if (defaultEmptyLayout!=null){
                defaultEmptyLayout.setComplete();
                defaultEmptyLayout.setVisibility(View.GONE);
            }
            if (emptyLayout!=null){
                emptyLayout.setComplete();
                emptyLayout.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void roomModeChanged(int i) {
        LogUtil.eLog("roomMode" + i);

    }

    @Override
    public void shareImplement(KKOpenShareInfo kkOpenShareInfo) {
        LogUtil.eLog("Popular + shareImplement");
    }

    @Override
    public void gotoRoomNotify(String s) {
        LogUtil.eLog("Popular + gotoRoomNotify");

    }

    @Override
    protected boolean showToolBar() {
        return true;
    }

    /**
     * 首页直播标签页里没有返回
     */
    @Override
    protected int setLeftImage() {
        return 0;
    }

    @Override
    protected String setLeftTitle() {
        return "";
    }

    @Override
    public void liveResult(LiveBean bean) {
        // Hot replaces listBean and the adapter's rooms with the reply, even when it is empty.
        // Other categories show the no-data state for an empty reply and leave listBean as it was.
        // Otherwise they replace listBean and append the rooms to the adapter's data. Click
        // listeners are attached on every path except the empty non-hot one.
        if (state == HOT_LIVE){
            listBean = bean.getRoomList();
            hotLiveAdapter.setRoomListBeen(listBean);
            defaultEmptyLayout.setComplete();
            swipeToLoadLayout.setBackgroundColor(getResources().getColor(R.color.live_list_bg));
            initRecyclerViewClick();
        }else {
            if (bean.getRoomList().size() == 0) {
                defaultEmptyLayout.setNoData();
                defaultEmptyLayout.setComplete();
                swipeToLoadLayout.setBackgroundColor(getResources().getColor(R.color.live_list_bg));
            } else {
                listBean = bean.getRoomList();
                baseAdapter.dataAdd(listBean);
                initRecyclerViewClick();
                defaultEmptyLayout.setComplete();
                swipeToLoadLayout.setBackgroundColor(getResources().getColor(R.color.live_list_bg));
            }
        }
    }

    @Override
    public void error(Throwable throwable) {

        // An error whose message equals this exact text counts as the end of the list: it gets the
        // no-more-data toast instead of the generic failure toast, and the empty layout is left
        // alone.
        if ("java.lang.Object java.util.List.get(int)".equals(throwable.getMessage())){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
        }else {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            LogUtil.eLog(throwable.getMessage());
            ToastUtils.showToast(getResourcesString(R.string.get_data_failed));
            // Only one of the two adapters exists for a given category. The no-internet state
            // appears only when that adapter has no items, so a failed refresh keeps rooms already
            // on screen.
            if (baseAdapter != null && baseAdapter.getDatas().size() == 0) {
                defaultEmptyLayout.setNoInternet();
            }
            if (hotLiveAdapter!=null&&hotLiveAdapter.getItemCount() == 0){
                defaultEmptyLayout.setNoInternet();
            }
        }
    }

    @Override

    public void complete() {
        // Stops both the refresh and load-more spinners and hides the empty layout.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        defaultEmptyLayout.setComplete();
        defaultEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void liveRefresh(LiveBean bean) {
        // listBean is cleared and refilled in place, so positions from later clicks map to the
        // refreshed rooms.
        listBean.clear();
        listBean.addAll(bean.getRoomList());

        if (state == HOT_LIVE){
            hotLiveAdapter.setRoomListBeen(bean.getRoomList());
            swipeToLoadLayout.setBackgroundColor(getResources().getColor(R.color.live_list_bg));
            initRecyclerViewClick();
        }else {
            if (!bean.getRoomList().isEmpty()) {
                // The first nickname is logged only when the list has one, so an empty refresh
                // does not fail on get(0).
                LogUtil.eLog(bean.getRoomList().get(0).getNickname());
            }
            defaultEmptyLayout.setComplete();
            baseAdapter.dataClear();
            baseAdapter.dataAdd(bean.getRoomList());
            // The avatar is kept only for a signed-in user; initData leaves userBean null otherwise.
            if (userBean != null) {
                // Hands the user's avatar URL and the two name strings to BitmapUtils.urlToString.
                // All three callbacks only log the outcome.
                BitmapUtils.urlToString(this.getActivity(), "userAvatar", "mala_save_img", userBean.getAvatar(), new DealwithCallBack() {
                    @Override
                    public void dealSuccess(Call call, Object bean) {
                        String s = (String) bean;
                        LogUtil.eLog("dealSuccess :" + bean);
                    }

                    @Override
                    public void dealError(Call call, String message) {
                        LogUtil.eLog("dealError :" + message);
                    }

                    @Override
                    public void dealFailure(Call call, String message) {
                        LogUtil.eLog("dealFailure :" + message);
                    }
                });
            }
        }
    }

    @Override
    public void liveMore(LiveBean bean) {
        // For the non-hot categories, the end is reached when roomTotal equals the number already
        // in the adapter. For example, a total of 40 with 40 rooms shown stops here with the
        // toast, and the reply's list is not read.
        if (state != HOT_LIVE){
            if (bean.getRoomTotal() == baseAdapter.getDatas().size()){
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // For every category, a null or empty page also ends loading with the no-more-data toast.
        if (bean.getRoomList() == null || bean.getRoomList().size() == 0){
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            Toast.makeText(getActivity(),"没有更多数据了",Toast.LENGTH_SHORT).show();
        }else {
            // A new page is appended to listBean as well as to the adapter, so click positions
            // keep matching rows.
            listBean.addAll(bean.getRoomList());
            if (state == HOT_LIVE){
                hotLiveAdapter.addRoomListBean(bean.getRoomList());
                listScrollAnim();

            }else {
                baseAdapter.dataAdd(bean.getRoomList());
                listScrollAnim();
            }
        }
    }

    @Override
    public void getHistorySuccess(Bean ben) {
        LogUtil.eLog("getHistorySuccess" + ben.getMessage());
    }

    @Override
    public void putHistorySuccess(Bean bean) {
        LogUtil.eLog("getHistorySuccess" + bean.getMessage());
    }

    @Override
    public void getAD(boolean isSuccess, Object o) {
        // On success, o is a LiveADBean whose data goes to the hot adapter, and then the list is
        // requested: a refresh when isRefresh is set, a first load otherwise. On failure, o is the
        // error message, shown as a toast along with the generic failure toast. The no-internet
        // state appears only if the hot adapter has no items.
        if (isSuccess){
            LiveADBean liveADBean = (LiveADBean) o;
            hotLiveAdapter.setDataBeen(liveADBean.getData());
            if (isRefresh){
                presenter.refreshList();
            }else {
                presenter.getLiveList();
            }
            isRefresh = false;
        }else {
            isRefresh = false;
            String message = (String) o;
            Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            ToastUtils.showToast(getResourcesString(R.string.get_data_failed));
            if (hotLiveAdapter != null && hotLiveAdapter.getItemCount() == 0){
                defaultEmptyLayout.setNoInternet();
            }
        }
    }

    /**
     * 创建主界面list
     */
    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // For hot, the adapter and layout manager are set on swipeTarget here and null is
        // returned. For the other categories, baseAdapter is both set and returned.
        if (state == HOT_LIVE){
            hotLiveAdapter = new HotLiveAdapter(getActivity());
            swipeTarget.setAdapter(hotLiveAdapter);
            hotGridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
            hotGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header rows take both columns, so they are full width. Every other row takes
                    // one of the two columns.
                    return hotLiveAdapter.getItemViewType(position) == HotLiveAdapter.TYPE_HEADER ? hotGridLayoutManager.getSpanCount() : 1;
                }
            });
            swipeTarget.setLayoutManager(hotGridLayoutManager);
            return null;
        }else {
            baseAdapter = new CommonAdapter<LiveBean.RoomListBean>(getActivity(), R.layout.item_live_list, listBean) {
                @Override
                protected void convert(ViewHolder holder, LiveBean.RoomListBean roomListBean, int position) {
                    // Cell width is half of the window width minus 15 dp. For example, a 1080 px
                    // window at density 3 gives (1080 - 45) / 2 = 517 px. The poster height gets
                    // the same value, so the poster is square.
                    int windowWidth = (UIUtil.getWindowWidth(mContext) - UIUtil.dip2px(mContext, 15)) / 2;
                    holder.getConvertView().getLayoutParams().width = windowWidth;
                    holder.getView(R.id.item_live_img).getLayoutParams().height = windowWidth;
                    // The live badge shows only when liveStatus is 1.
                    if (roomListBean.getLiveStatus() == 1) {
                        holder.setVisible(R.id.item_live_state, true);
                    } else {
                        holder.setVisible(R.id.item_live_state, false);
                    }
                    holder.setText(R.id.item_live_name_tv, roomListBean.getNickname());
                    holder.setText(R.id.item_live_no_tv, "No." + roomListBean.getRoomId());
                    holder.setText(R.id.item_live_number_tv, NumberUtils.dealLiveCount(roomListBean.getOnlineCount()));
                    holder.setText(R.id.item_live_roomname_tv, roomListBean.getRoomTheme());
                    holder.setText(R.id.item_live_v_tv, "V" + roomListBean.getActorLevel());
                    // Gender 0 gets icon_gender_f, and any other value gets icon_gender_m.
                    if (roomListBean.getGender() == 0) {
                        holder.setImageResource(R.id.item_live_gender_img, R.mipmap.icon_gender_f);
                    } else {
                        holder.setImageResource(R.id.item_live_gender_img, R.mipmap.icon_gender_m);
                    }
                    GlideUtils.disPlayNormalImage(roomListBean.getPoster_path_400(), holder.getImageView(R.id.item_live_img), PopularLiveFragment.this.getActivity(), R.mipmap.default_300x300);
                    GlideUtils.disPlayCircleImage(roomListBean.getPortrait_100(), holder.getImageView(R.id.item_live_header_img), PopularLiveFragment.this.getActivity());
                }

            };
            swipeTarget.setAdapter(baseAdapter);
            layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
            swipeTarget.setLayoutManager(layoutManager);
            return baseAdapter;
        }
    }


    private void isShowAD(){
        // Acts only for hot: it marks the request as a refresh and asks for the ad, and getAD then
        // fetches the list. For other categories this does nothing.
        if (state == HOT_LIVE){
            isRefresh = true;
            presenter.getAd();
        }
    }

    private void initRecyclerViewClick(){
        // Runs after each load and sets the listener again, replacing the previous one. A
        // signed-out user is sent to LoginActivity instead of opening a room.
        if (state == HOT_LIVE){
            hotLiveAdapter.setOnItemClickListener(new HotLiveAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(int position) {
                    boolean login = UserInfoManager.isLogin(getActivity());
                    if (!login) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    }else {
                        LogUtil.eLog("" + position);
                        final LiveBean.RoomListBean roomBean = listBean.get(position);
                        roomInfo = new KKOpenRoomInfo("" + roomBean.getRoomId(), roomBean.getRoomSource(), roomBean.getScreenType());
                        LogUtil.eLog("roomSource" + roomBean.getRoomSource());
                        boolean loginBoolean = UserInfoManager.isLogin(getActivity());
                        // If the user signed in after initData last ran, mOpenUserInfo is still
                        // null, so it is built here before the room opens.
                        if (loginBoolean && mOpenUserInfo == null) {
                            initData();
                        }
                        openKKRoom(mOpenUserInfo,roomInfo,roomBean);
                    }
                }
            });
        }else {
            baseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    boolean login = UserInfoManager.isLogin(getActivity());
                    if (!login){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    }else {
                        LogUtil.eLog("" + position);
                        final LiveBean.RoomListBean roomBean = listBean.get(position);
                        roomInfo = new KKOpenRoomInfo("" + roomBean.getRoomId(), roomBean.getRoomSource(), roomBean.getScreenType());
                        if (state == PHONE_LIVE) {
                            roomInfo = new KKOpenRoomInfo("" + roomBean.getRoomId(), roomBean.getRoomSource(), roomBean.getScreenType());
                        }
                        LogUtil.eLog("roomSource" + roomBean.getRoomSource());
                        boolean loginBoolean = UserInfoManager.isLogin(getActivity());
                        // Same lazy build of the identity as in the hot listener, for users who
                        // signed in after the last initData run.
                        if (loginBoolean && mOpenUserInfo == null) {
                            initData();
                        }
                        openKKRoom(mOpenUserInfo,roomInfo,roomBean);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * Does nothing when signed out, which leaves userBean and mOpenUserInfo as they were. When
     * signed in, the stored gender text is matched against string resources: secret gives a random
     * 0 or 1, male gives 1, and anything else gives 0. The user id fills both id fields.
     */
    private void initData() {
        //登陆才走下面的逻辑
        boolean login = UserInfoManager.isLogin(getActivity());
        if (login) {
            userBean = UserInfoManager.getUserInfo_v2(getActivity());
            int gender;
            String str = getResourcesString(R.string.secrete);
            if (userBean.getGender().equals(str)) {
                // nextInt(2) returns 0 or 1, so a user with secret gender may get a different
                // value on each call.
                gender = new Random().nextInt(2);
            } else if (userBean.getGender().equals(getResourcesString(R.string.male))) {
                gender = 1;
            } else {
                gender = 0;
            }
            //查看本地是否有直播需要的userInfo
            LiveUserBean liveUserBean = UserInfoManager.getLiveInfo(getActivity());
            if (liveUserBean != null) {
                // A saved live profile takes precedence for name and gender; the computed gender
                // is then not used.
                mOpenUserInfo = new KKOpenUserInfo(liveUserBean.getLiveName(), userBean.getUid(), userBean.getUid(), liveUserBean.getLiveGender());
            } else {
                mOpenUserInfo = new KKOpenUserInfo(userBean.getUserName(), userBean.getUid(), userBean.getUid(), gender);
            }
        }
    }

    private void registerObservable() {
        RxBusV2.getInstance().toObservable(RxCodeConstants.SWITCH_ACCOUNT, String.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object obj) {
                // The account-switch event can arrive after the fragment has left its activity.
                // The identity is rebuilt only while getActivity is non-null.
                if (PopularLiveFragment.this.getActivity() != null) {
                    initData();
                }

            }

            @Override
            public boolean unregister(Observable observable) {
                return false;
            }

        });
    }

    private void openKKRoom(KKOpenUserInfo userInfo,KKOpenRoomInfo roomInfo,final LiveBean.RoomListBean roomBean){
        boolean login1 = UserInfoManager.isLogin(getActivity());
        // The room opens only for a signed-in user. When KKOpen reports errorCode 0, the room's
        // fields and the user's tokens are sent to putLiveHistory.
        if (login1){
            KKOpen.getInstance().openRoom(getActivity(), userInfo, roomInfo, new IKKOpenCallback() {
                @Override
                public void onResult(int i, KKOpenRet kkOpenRet, Object o) {
                    LogUtil.eLog("KK_OpenRoom" + kkOpenRet.errMsg + kkOpenRet.errorCode);
                    if (kkOpenRet.errorCode == 0) {
                        HashMap<String, String> usermap = new HashMap<String, String>();
                        // Each value is joined to "", so a null field is stored as the text null
                        // rather than failing.
                        usermap.put("kk_roomid", "" + roomBean.getRoomId());
                        usermap.put("kk_nickname", "" + roomBean.getNickname());
                        usermap.put("kk_portrait", "" + roomBean.getPortrait());
                        usermap.put("kk_portrait_100", "" + roomBean.getPortrait_100());
                        usermap.put("kk_poster", "" + roomBean.getPoster());
                        usermap.put("kk_poster_path_290", "" + roomBean.getPoster_path_290());
                        usermap.put("kk_poster_path_300", "" + roomBean.getPoster_path_300());
                        usermap.put("kk_poster_path_272", "" + roomBean.getPoster_path_272());
                        usermap.put("kk_poster_path_400", "" + roomBean.getPoster_path_400());
                        usermap.put("kk_livePoster", "" + roomBean.getLivePoster());
                        usermap.put("kk_livePoster_path_290", "" + roomBean.getLivePoster_path_290());
                        usermap.put("kk_livePoster_path_300", "" + roomBean.getLivePoster_path_300());
                        usermap.put("kk_livePoster_path_272", "" + roomBean.getLivePoster_path_272());
                        usermap.put("kk_livePoster_path_400", "" + roomBean.getLivePoster_path_400());
                        usermap.put("kk_actorLevel", "" + roomBean.getActorLevel());
                        usermap.put("kk_gender", "" + roomBean.getGender());
                        usermap.put("kk_roomTheme", "" + roomBean.getRoomTheme());
                        usermap.put("kk_link", "" + roomBean.getLink());
                        usermap.put("kk_roomsource", "" + roomBean.getRoomSource());
                        usermap.put("kk_onlinecount", "" + roomBean.getOnlineCount());
                        HashMap<String, String> tokenMap = new HashMap<String, String>();
                        // The tokens come from userBean, which initData sets together with
                        // mOpenUserInfo.
                        tokenMap.put("oauth_token",
                                userBean.getOauth_token());
                        tokenMap.put("oauth_token_secret",
                                userBean.getOauth_token_secret());
                        tokenMap.put("malaToken",
                                "YOUR_MALA_TOKEN");

                        presenter.putLiveHistory(usermap, tokenMap);
                    }
                }
            });
        }
    }

    private void KKOpenLive(KKOpenUserInfo userInfo){
        // The empty layout is hidden first, so it cannot cover anything while the broadcast
        // starts. The login check is repeated because this method only receives the identity.
        defaultEmptyLayout.setComplete();
        defaultEmptyLayout.setVisibility(View.GONE);
        boolean login = UserInfoManager.isLogin(getActivity());
        if (!login) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }else {
            KKOpen.getInstance().startLive(getActivity(), userInfo, new IKKOpenCallback() {
                @Override
                public void onResult(int i, KKOpenRet kkOpenRet, Object o) {
                    // The result of starting a broadcast is only logged.
                    LogUtil.eLog("KK_OpenLive" + kkOpenRet.errorCode + kkOpenRet.errMsg);
                }
            });
        }
    }

    private void listScrollAnim(){

        // Runs only while a load-more is in progress. For 500 ms each animation frame scrolls the
        // list by the current animated value, from 0 to 5 px, so newly appended rows move slightly
        // into view. The total distance depends on how many frames run.
        if (swipeToLoadLayout.isLoadingMore()){
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 5);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int i = (int) valueAnimator.getAnimatedValue();
                    swipeTarget.scrollBy(0, i);
                    LogUtil.eLog(i+" onAnimationUpdate");
                }
            });
            valueAnimator.setRepeatCount(0);
            valueAnimator.start();
        }

    }

}
