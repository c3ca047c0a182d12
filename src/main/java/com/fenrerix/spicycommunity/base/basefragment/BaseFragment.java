package com.fenrerix.spicycommunity.base.basefragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.login.login.LoginByAccountActivity;
import com.fenrerix.spicycommunity.utils.StatusBarUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.widget.EmptyLayout;
import com.fenrerix.spicycommunity.widget.dialog.LoadingDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment
        implements IBaseView, OnRefreshListener, OnLoadMoreListener, EmptyLayout.OnDefaultClickListener {

    protected View mView;
    protected LayoutInflater layoutInflater;
    protected LinearLayout linearLayout;
    protected MultiItemTypeAdapter baseAdapter;
    protected EmptyLayout emptyLayout;
    /**
     * Starts at 1; this class never changes it, so paging is left to subclasses.
     */
    public int currentPage = 1;
    private static final boolean HAS_TOOLBAR = true;
    protected ImageView left_img1;
    protected ImageView center_img;
    protected TextView center_text;
    protected ImageView right_img1;
    protected TextView left_text1;
    protected TextView right_text1;
    protected int mPhoneType;
    protected SwipeToLoadLayout swipeToLoadLayout;
    protected RecyclerView recyclerView;
    /**
     * Created by getDatas and separate from the adapter's own list, which refreshDatas and
     * loadDatas edit, unless a subclass hands this list to its adapter.
     */
    protected List<Bean> mDatas;
    protected View mStatusPlaceholderView;
    protected View mDriver;
    protected T mPresenter;
    protected String mMaxId = "";
    public LoadingDialog mLoadingDialog;
    private static final int DEFAULT_TOOLBAR = R.layout.default_toolbar_layout;
    private static final int DEFAULT_LEFT_IMG = R.mipmap.icon_arrow_left;
    private static final int DEFAULT_BODY = R.layout.default_body_layout;
    protected BroadcastReceiver broadcastReceiver;
    /**
     * False by default, so no receiver is registered unless needStartBroadCastReceiver is
     * overridden.
     */
    private static final boolean NEED_BROADCASTRECEIVER = false;

    /**
     * 是否需要开启广播监听
     *
     * @return
     */
    protected boolean needStartBroadCastReceiver() {
        // Read in both onCreate and onDestroy; an override must return the same value both times,
        // or a registered receiver is never unregistered.
        return NEED_BROADCASTRECEIVER;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created before any view exists; when needLoadingDialog is false it stays
        // null, and showProgress and hideProgress do nothing.
        if (needLoadingDialog()) {
            mLoadingDialog = LoadingDialog.getLoadingDialog(getActivity(), false);
        }
        if (needStartBroadCastReceiver()) {
            initBroadCastReceiver();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call builds the whole layout and runs initIntent, initView and initListener
        // once per fragment instance. Later calls reuse mView and detach it from its old parent
        // first, because a View with a parent cannot be added to another one.
        if (mView == null) {
            layoutInflater = inflater;
            // initIntent runs first, so the arguments it reads are already set when the toolbar
            // hooks, setPresenter and initView run.
            initIntent();
            initContentView();
            mView = getContentView();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeViewInLayout(mView);
            }
        }
        return mView;
    }

    private void initBroadCastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every broadcast that matches the filter calls dealwithReceiver; the intent's
                // contents are not passed on.
                dealwithReceiver();
            }
        };
        // The default filter is null, so a subclass that turns on the receiver must also override
        // initIntentFilter to say which actions to receive.
        IntentFilter intentFilter = initIntentFilter();
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    protected void dealwithReceiver() {

    }

    protected IntentFilter initIntentFilter() {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (needStartBroadCastReceiver()) {
            if (broadcastReceiver != null) {
                getActivity().unregisterReceiver(broadcastReceiver);
            }
        }
        // mPresenter is only set once the view has been built, so a fragment destroyed before that
        // skips this call.
        if (mPresenter != null) mPresenter.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, not just the first, so a fragment that comes back with an empty
        // list is put into refreshing state again.
        attempRefreshWhenNoData();
    }

    /**
     * 获取页面的类名
     *
     * @return
     */
    public String getPageClassName() {
        return getClass().getSimpleName();
    }

    /**
     * 获取页面中文名
     *
     * @return
     */
    public abstract String getPageChineseName();

    /**
     * 获取 toolbar 资源 布局文件
     *
     * @return
     */
    protected int getToolBarLayout() {
        return DEFAULT_TOOLBAR;
    }

    /**
     * 是否显示toolbar
     *
     * @return
     */
    protected boolean showToolBar() {
        return HAS_TOOLBAR;
    }

    private View getContentView() {
        View bodyContainer;
        // A body layout of 0 selects the default body, which supplies the swipe layout and
        // RecyclerView by id. A custom body leaves both fields untouched, so recyclerView stays
        // null unless the subclass assigns it.
        if (getBodyLayout() == 0) {
            bodyContainer = layoutInflater.inflate(R.layout.default_body_layout, null);
            linearLayout.addView(bodyContainer);
            swipeToLoadLayout = (SwipeToLoadLayout) bodyContainer.findViewById(R.id.swipeToLoadLayout);
            recyclerView = (RecyclerView) bodyContainer.findViewById(R.id.swipe_target);
        } else {
            bodyContainer = layoutInflater.inflate(getBodyLayout(), null);
            // Only the custom body gets explicit match_parent params; the default body is inflated
            // without a parent, so any root layout_ attributes in its XML are ignored.
            bodyContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.addView(bodyContainer);
        }
        // Binding happens before getAdapter, setPresenter and initView, so views bound through
        // ButterKnife can already be used inside those hooks.
        ButterKnife.bind(this, bodyContainer);
        baseAdapter = getAdapter();
        // A subclass override of getSwipeToLoadLayout takes precedence; the default returns the
        // field itself, so nothing changes.
        swipeToLoadLayout = (getSwipeToLoadLayout() == null) ? swipeToLoadLayout : getSwipeToLoadLayout();
        mPresenter = setPresenter();
        emptyLayout = getEmptyLayout();
        initView(bodyContainer);
        initListener();
        // Returns the outer LinearLayout rather than the body, so mView also contains the
        // placeholder, toolbar and divider.
        return linearLayout;
    }

    /**
     * 新布局 原始版
     */
    private void initContentView() {
        // Children are stacked top to bottom in the order they are added: placeholder, toolbar,
        // divider; getContentView appends the body last.
        linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if(needStatusPlaceHolder()){
            // 增加statusbar的占位部分
            mStatusPlaceholderView = new View(getContext());
            // The height is the status-bar height, and the color comes from setToolBarBackgroud,
            // so the placeholder matches the toolbar background.
            mStatusPlaceholderView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarUtils.getStatusBarHeight(getContext())));
            mStatusPlaceholderView.setBackgroundColor(ContextCompat.getColor(getContext(), setToolBarBackgroud()));
            linearLayout.addView(mStatusPlaceholderView);
        }

        View toolBarContainer;
        if (showToolBar()) {
            // Inflated without a parent, so the toolbar root's layout_ attributes from XML are not
            // applied inside the LinearLayout.
            toolBarContainer = layoutInflater.inflate(getToolBarLayout(), null);
            initDefaultToolBar(toolBarContainer);
            linearLayout.addView(toolBarContainer);
        }

        if(showToolBarDivider()){
            mDriver = new View(getContext());
            mDriver.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.divider_line_height)));
            mDriver.setBackgroundColor(ContextCompat.getColor(getContext(), setToolBarDividerColor()));
            linearLayout.addView(mDriver);
        }

        if(setUseSatusbar()){
        }
    }

    protected void initDefaultToolBar(View toolBarContainer) {
        left_img1 = (ImageView) toolBarContainer.findViewById(R.id.left_img1);
        center_img = (ImageView) toolBarContainer.findViewById(R.id.center_img);
        right_img1 = (ImageView) toolBarContainer.findViewById(R.id.right_img1);

        left_text1 = (TextView) toolBarContainer.findViewById(R.id.left_text1);
        center_text = (TextView) toolBarContainer.findViewById(R.id.center_text);
        right_text1 = (TextView) toolBarContainer.findViewById(R.id.right_text1);

        // Each title hook is called twice, once for visibility and once for the text, so overrides
        // should return the same value each time; an empty or null title hides its view.
        center_text.setVisibility(TextUtils.isEmpty(setCenterTitle()) ? View.GONE : View.VISIBLE);
        left_text1.setVisibility(TextUtils.isEmpty(setLeftTitle()) ? View.GONE : View.VISIBLE);
        right_text1.setVisibility(TextUtils.isEmpty(setRightTitle()) ? View.GONE : View.VISIBLE);

        center_text.setText(setCenterTitle());
        left_text1.setText(setLeftTitle());
        right_text1.setText(setRightTitle());

        if (!setLeftReturnImg()) {
            // Removes every compound drawable set on the left text in the toolbar layout, not only
            // the return arrow.
            left_text1.setCompoundDrawables(null, null, null, null);
        }
        // Left-text clicks go through leftImg1Click, so overriding that method changes the back
        // action for both the text and the image.
        left_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftTextClick();
            }
        });
        right_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightTextClick(view);
            }
        });

        // A resource id of 0 means no image: the view is hidden and gets no click listener. By
        // default only the left arrow and the left back text are shown.
        center_img.setVisibility(setCenterImage() == 0 ? View.GONE : View.VISIBLE);
        left_img1.setVisibility(setLeftImage() == 0 ? View.GONE : View.VISIBLE);
        right_img1.setVisibility(setRightImage() == 0 ? View.GONE : View.VISIBLE);

        if (setCenterImage() != 0) center_img.setImageResource(setCenterImage());
        if (setLeftImage() != 0) {
            left_img1.setImageResource(setLeftImage());
            left_img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftImg1Click(v);
                }
            });
        }
        if (setRightImage() != 0) {
            right_img1.setImageResource(setRightImage());
            right_img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setRightImgClick(view);
                }
            });
        }

    }

    protected void setRightImgClick(View view) {

    }

    protected String setCenterTitle() {
        return "";
    }

    /**
     * 详细使用
     *
     * @return 文字：返回
     */
    protected String setLeftTitle() {
        return getString(R.string.tool_bar_back);
    }

    protected String setRightTitle() {
        return "";
    }

    protected int setCenterImage() {
        return 0;
    }

    /**
     * 详细使用
     *
     * @return 默认 ： R.mipmap.icon_arrow_left
     */
    protected int setLeftImage() {
        return DEFAULT_LEFT_IMG;
    }

    /**
     * 详细使用
     *
     * @return 是否带返回图标：左边文字
     */
    protected boolean setLeftReturnImg() {
        return true;
    }

    protected int setRightImage() {
        return 0;
    }

    public void leftImg1Click(View v) {
        // By default, going back finishes the host activity.
        getActivity().finish();
    }

    protected void leftTextClick() {
        leftImg1Click(left_text1);
    }

    protected void rightTextClick(View view) {
    }

    @Override
    public void showProgress() {
        if (mLoadingDialog != null)
            mLoadingDialog.showDialog();
    }

    @Override
    public void hideProgress() {
        if (mLoadingDialog != null)
            mLoadingDialog.hideDialog();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void refreshDatas(List<Bean> newsList) {
        // The adapter's list is cleared and refilled in place, so the adapter keeps the same list
        // object. getAdapter must have returned a non-null adapter before any data arrives.
        List<Bean> list = baseAdapter.getDatas();
        list.clear();
        list.addAll(newsList);
        baseAdapter.notifyDataSetChanged();

        // Both spinners are stopped, whichever gesture started the load.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void loadDatas(List<Bean> addList) {
        List<Bean> list = baseAdapter.getDatas();
        // New rows are appended after the existing ones without checking for duplicates.
        list.addAll(addList);
        baseAdapter.notifyDataSetChanged();

        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showLoadFailMsg() {
        if (emptyLayout != null) {
            emptyLayout.setErrorRequst();
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showCompleteAllData() {
        if (emptyLayout != null)
            emptyLayout.setComplete();

        if (swipeToLoadLayout != null) {
            // Unlike showLoadAllData, this also sets the refresh layout's background to
            // live_list_bg.
            swipeToLoadLayout.setBackgroundColor(swipeToLoadLayout.getResources().getColor(R.color.live_list_bg));
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showLoadAllData() {
        if (emptyLayout != null) {
            emptyLayout.setComplete();
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void showNoData() {
        if (emptyLayout != null) {
            emptyLayout.setNoData();
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    protected MultiItemTypeAdapter getAdapter() {
        return null;
    }

    protected List<Bean> getDatas() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    private void attempRefreshWhenNoData() {
        // Returns early when the list already has rows, or when the refresh layout or the
        // RecyclerView is missing; the RecyclerView is only found for the default body.
        if (assertHasDataInView() || swipeToLoadLayout == null || recyclerView == null) {
            // 如果view内部有数据，或者没有刷新控件或列表
            return;
        }
        swipeToLoadLayout.setRefreshing(true);
    }

    protected boolean assertHasDataInView() {
        // A null adapter counts as having no data, just like an empty list.
        return baseAdapter != null && !baseAdapter.getDatas().isEmpty();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Sets the support Fragment's private mChildFragmentManager field to null after
            // detaching, so the next getChildFragmentManager call creates a new manager. If the
            // field cannot be found or written, the error is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void requestData() {

    }

    /**
     * 初始化传递过来的参数
     */
    protected abstract void initIntent();

    /**
     * 返回 body 的布局文件
     *
     * @return
     */
    protected abstract int getBodyLayout();

    /**
     * 设置presenter
     */
    protected abstract T setPresenter();

    /**
     * 是否需要loading框
     *
     * @return
     */
    protected boolean needLoadingDialog() {
        return false;
    }

    protected EmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    protected SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    /**
     * 初始化view
     *
     * @param view
     */
    protected abstract void initView(View view);

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    @Override
    public void tokenInvalid(String message) {
        ToastUtils.showToast(message);
        Intent intent = new Intent(getActivity(), LoginByAccountActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing login activity in the task is brought forward
        // and the activities above it are closed, instead of a new one being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected String getResourcesString(int resourcesId) {
        // getActivity must be non-null here, so this only works while the fragment is attached.
        return getActivity().getResources().getString(resourcesId);
    }

    @Override
    public void showMessage(String mesage) {

    }

    @Override
    public void showLoadFailMsg(String message) {
        if (emptyLayout != null) {
            emptyLayout.setErrorRequst(message);
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * statebar的颜色设置。默认是灰色的
     */
    protected boolean setStatusbarGrey() {
        return true;
    }

    protected int setToolBarBackgroud() {
        return R.color.backgroud_white;
    }

    /**
     * Des 是否使用statusbar
     */
    protected boolean setUseSatusbar() {
        return false;
    }

    /**
     * 是否使用占位的view。
     */
    protected boolean setUseStatusView() {
        return false;
    }

    protected boolean showToolBarDivider(){
        return false;
    }

    protected int setToolBarDividerColor(){
        return R.color.divider_common;
    }

    /**
     * 是否需要在顶部增加statusbar的占位view
     *
     * @return
     */
    protected boolean needStatusPlaceHolder(){
        // Off by default, so no placeholder view is added to the layout unless a subclass
        // overrides this.
        return false;
    }
}
