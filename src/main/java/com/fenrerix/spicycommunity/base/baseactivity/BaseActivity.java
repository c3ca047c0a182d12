package com.fenrerix.spicycommunity.base.baseactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.StatusBarUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.ViewUtils;
import com.fenrerix.spicycommunity.widget.EmptyLayout;
import com.fenrerix.spicycommunity.widget.SlidingLayout;
import com.fenrerix.spicycommunity.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：所有activity的基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements IBaseView,OnRefreshListener,OnLoadMoreListener,EmptyLayout.OnDefaultClickListener {
    /**
     * Defaults returned by the overridable hooks below. Subclasses change behaviour by overriding
     * the hook methods, not these constants.
     */
    private static final boolean HAS_TOOLBAR = true;
    private static final boolean NEED_BROADCASTRECEIVER = false;
    private static final int DEFAULT_LEFT_IMG = R.mipmap.icon_arrow_left;
    private static final int DEFAULT_BODY = R.layout.default_body_layout;
    private static final int DEFAULT_TOOLBAR = R.layout.default_toolbar_layout;
    protected EmptyLayout emptyLayout;
    /**
     * Created lazily by getDatas(). Every refreshDatas/loadDatas call goes through getDatas()
     * first, so this is never null when they touch it.
     */
    protected List<Bean> mDatas;
    protected BroadcastReceiver broadcastReceiver;
    //this are Tool bar
    protected TextView left_text1, center_text, right_text1;
    protected ImageView left_img1, center_img, right_img1;
    //the presenter of this activity
    protected T mPresenter;
    protected View mShadowView;
    public LoadingDialog mLoadingDialog;
    /**
     * Not read or written anywhere in this class.
     */
    protected int mPhoneType;

    //the contentView
    protected LinearLayout linearLayout;
    protected LayoutInflater layoutInflater;
    /**
     * Set from the default body layout in getContentView, or from getSwipeToLoadLayout() when a
     * subclass returns one. It may stay null for custom bodies, so every use below is
     * null-checked.
     */
    protected SwipeToLoadLayout swipeToLoadLayout;
    protected RecyclerView recyclerView;
    protected MultiItemTypeAdapter baseAdapter;

    /**
     * Starts at 1; nothing in this class changes it.
     */
    protected int currentPage=1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater must exist before initContentView and getContentView, which both inflate
        // views with it.
        layoutInflater = LayoutInflater.from(this);
        // Must run before getContentView(), which adds the toolbar and body into the linearLayout
        // created here.
        initContentView();
        initIntent(getIntent().getExtras());
        beforeSetContentView();
        setContentView(getContentView());
        // Binding must follow setContentView so the annotated views already exist in the
        // hierarchy.
        ButterKnife.bind(this);
        if (needLoadingDialog())
            mLoadingDialog = LoadingDialog.getLoadingDialog(this, false);
        mPresenter = setPresenter();
        baseAdapter=getAdapter();
        // Keeps the layout found in the default body unless the subclass override returns a
        // non-null one. For example, with a custom body and no override, this stays null.
        swipeToLoadLayout=getSwipeToLoadLayout()==null?swipeToLoadLayout:getSwipeToLoadLayout();
        // onDestroy re-checks the same flag before unregistering, so an override should return a
        // constant value.
        if (needStartBroadCastReceiver()) initBroadCastReceiver();
        initView();
        initListener();
    }

    protected void beforeSetContentView() {
    }

    private void initBroadCastReceiver() {
        // Passes every broadcast matched by initIntentFilter() to dealwithReceiver on the main
        // thread.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dealwithReceiver(intent);
            }
        };
        IntentFilter intentFilter = initIntentFilter();
        registerReceiver(broadcastReceiver, intentFilter);
    }

    protected void dealwithReceiver(Intent intent) {

    }

    /**
     * The default returns null. Subclasses that enable the receiver should override this to supply
     * the actions they listen for.
     */
    protected IntentFilter initIntentFilter() {
        return null;
    }

    //初始化需要携带的数据
    protected abstract void initIntent(Bundle bundle);

    //设置对应的Presenter
    protected abstract T setPresenter();

    //如果业务中不需要另外的网络请求，就不需要实现该参数
    @Override
    public void requestData() {
    }

    protected abstract void initView();

    /**
     * 设置监听事件的方法
     */
    protected abstract void initListener();

    /**
     * Returning 0 selects the default list body, which holds the swipe layout and the
     * RecyclerView.
     */
    protected abstract int getBodyLayout();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also requires a non-null receiver, because initBroadCastReceiver only ran if the flag
        // was true during onCreate.
        if (needStartBroadCastReceiver() && broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, and turns on the refresh indicator only when the adapter holds no
        // items and both the swipe layout and the list exist.
        attempRefreshWhenNoData();
    }

    public abstract String getPageChineseName();

    public String getPageClassName() {
        return getClass().getSimpleName();
    }

    //默认是不需要监听变化
    protected boolean needStartBroadCastReceiver() {
        return NEED_BROADCASTRECEIVER;
    }

    protected int getToolBarLayout() {
        return DEFAULT_TOOLBAR;
    }

    protected boolean showToolBar() {
        return HAS_TOOLBAR;
    }

    private View getContentView() {
        if (showToolBar()) {
            // Inflated with a null parent and added as the first (or second, after the status
            // spacer) child of the vertical root.
            View toolBarContainer = layoutInflater.inflate(getToolBarLayout(), null);
            initDefaultToolBar(toolBarContainer);
            linearLayout.addView(toolBarContainer);
        }
        if (getBodyLayout() == 0) {
            View bodyContainer = layoutInflater.inflate(DEFAULT_BODY, null);
            linearLayout.addView(bodyContainer);
            // These ids come from the default body. They are what later lets onStart turn the
            // refresh indicator on for an empty list.
            swipeToLoadLayout= (SwipeToLoadLayout) bodyContainer.findViewById(R.id.swipeToLoadLayout);
            recyclerView= (RecyclerView) bodyContainer.findViewById(R.id.swipe_target);
        } else {
            View bodyContainer = layoutInflater.inflate(getBodyLayout(), null);
            // Inflating with a null root drops the XML root's layout params, so full-size params
            // are set here explicitly.
            bodyContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.addView(bodyContainer);
        }
        // A SlidingLayout is created and bound to this activity when the hook returns true. It is
        // not kept in a field.
        if(enableSliding()){
            SlidingLayout rootView = new SlidingLayout(this);
            rootView.bindActivity(this);
        }
        if (needShadowView()) {
            mShadowView = new View(this);
            mShadowView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Semi-transparent black overlay stacked above the content inside a FrameLayout. It
            // starts GONE, and callers reveal it through getShadowView().
            mShadowView.setBackgroundColor(Color.parseColor("#80000000"));

            FrameLayout layout = new FrameLayout(this);
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(linearLayout);
            layout.addView(mShadowView);

            mShadowView.setVisibility(View.GONE);
            return layout;
        }
        return linearLayout;
    }

    private void initContentView() {
        linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The spacer's height equals the status bar height, and its colour comes from
        // setToolBarBackgroud(), which must return a colour resource id.
        if (needStatusPlaceHolder()) {
            View mStatusPlaceholderView = new View(this);
            mStatusPlaceholderView
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils
                            .getStatusBarHeight(this)));
            mStatusPlaceholderView
                    .setBackgroundColor(ContextCompat.getColor(this,
                            setToolBarBackgroud()));
            linearLayout.addView(mStatusPlaceholderView);
        }
    }

    protected SwipeToLoadLayout getSwipeToLoadLayout() {
        return null;
    }

    protected void initDefaultToolBar(View toolBarContainer) {
        // The toolbar layout must contain all six ids. Otherwise the setVisibility calls below
        // throw a NullPointerException.
        left_img1 = (ImageView) toolBarContainer.findViewById(R.id.left_img1);
        center_img = (ImageView) toolBarContainer.findViewById(R.id.center_img);
        right_img1 = (ImageView) toolBarContainer.findViewById(R.id.right_img1);
        left_text1 = (TextView) toolBarContainer.findViewById(R.id.left_text1);
        center_text = (TextView) toolBarContainer.findViewById(R.id.center_text);
        right_text1 = (TextView) toolBarContainer.findViewById(R.id.right_text1);
        // Each text is hidden when its title is null or empty. The default gives a visible "返回" on
        // the left and hides the centre and right texts.
        center_text.setVisibility(TextUtils.isEmpty(setCenterTitle()) ? View.GONE : View.VISIBLE);
        left_text1.setVisibility(TextUtils.isEmpty(setLeftTitle()) ? View.GONE : View.VISIBLE);
        right_text1.setVisibility(TextUtils.isEmpty(setRightTitle()) ? View.GONE : View.VISIBLE);
        right_text1.setTextColor(setRightTextColor());
        center_text.setText(setCenterTitle());
        left_text1.setText(setLeftTitle());
        // Drawable ids are applied only when positive, so the default of 0 leaves the texts
        // without icons.
        if (setLeftDrawable() > 0)
            left_text1.setCompoundDrawables(ViewUtils.setDrawable(this, setLeftDrawable()), null, null, null);
        if (setRightDrawable() > 0)
            right_text1.setCompoundDrawables(ViewUtils.setDrawable(this, setRightDrawable()), null, null, null);
        right_text1.setText(setRightTitle());
        // An image resource of 0 hides the view. By default only the left arrow image is shown.
        center_img.setVisibility(setCenterImage() == 0 ? View.GONE : View.VISIBLE);
        left_img1.setVisibility(setLeftImage() == 0 ? View.GONE : View.VISIBLE);
        right_img1.setVisibility(setRightImage() == 0 ? View.GONE : View.VISIBLE);
        if (setCenterImage() != 0)
            center_img.setImageResource(setCenterImage());
        if (setLeftImage() != 0)
            left_img1.setImageResource(setLeftImage());
        if (setRightImage() != 0)
            right_img1.setImageResource(setRightImage());

    }

    protected void setRightTextClick(View view) {

    }

    /**
     * Uses the deprecated Resources.getColor(int). It returns a resolved colour int, not a
     * resource id.
     */
    protected int setRightTextColor() {
        return getResources().getColor(R.color.color_999999);
    }

    protected String setCenterTitle() {
        return "";
    }

    protected String setLeftTitle() {
        return "返回";
    }

    protected String setRightTitle() {
        return "";
    }

    protected int setCenterImage() {
        return 0;
    }

    protected int setLeftImage() {
        return DEFAULT_LEFT_IMG;
    }

    protected int setRightImage() {
        return 0;
    }

    protected int setLeftDrawable() {
        return 0;
    }

    protected int setRightDrawable() {
        return 0;
    }

    /**
     * Both left-side handlers finish the activity. The right-side handlers below forward to
     * overridable no-op hooks.
     */
    public void leftImg1Click(View v) {
        finish();
    }

    public void leftTextWithImgClick(View v) {
        finish();
    }

    public void rightImg1Click(View v) {
        setRightImgClick(v);
    }

    public void rightTextClick(View v) {
        setRightTextClick(v);
    }

    protected void setRightImgClick(View view) {
    }

    protected TextView getCenter_text() {
        return center_text;
    }

    protected TextView getLeft_text1() {
        return left_text1;
    }

    protected TextView getRight_text1() {
        return right_text1;
    }

    protected void setSwipeToLoadLayout(SwipeToLoadLayout swipeToLoadLayout) {
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    protected void setListView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    protected void setEmptyLayout(EmptyLayout emptyLayout) {
        this.emptyLayout = emptyLayout;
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
    public void showMessage(String mesage) {
    }

    @Override
    public void tokenInvalid(String message) {
        ToastUtils.showToast(message);
        StartActivityUtils.startLoginActivity(this, null);
    }

    @Override
    public void refreshDatas(List<Bean> newsList) {
        // Replaces the list contents: for example, 10 shown items and 3 new ones leave 3.
        // baseAdapter must be non-null here. The change is visible only if the adapter was built
        // over getDatas().
        getDatas();//init the mDatas
        mDatas.clear();//clear the data
        mDatas.addAll(newsList);
        baseAdapter.notifyDataSetChanged();
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if ((emptyLayout != null))
            emptyLayout.setComplete();
    }

    @Override
    public void loadDatas(List<Bean> addList) {
        getDatas();//init the mDatas
        // Appends rather than replaces: 10 items plus 5 loaded gives 15. Only the load-more
        // indicator is stopped.
        mDatas.addAll(addList);
        baseAdapter.notifyDataSetChanged();
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showLoadFailMsg(String message) {
        // Shows the error on the empty layout and stops both indicators. The no-argument overload
        // below stops only load-more and leaves the empty layout untouched.
        if ((emptyLayout != null))
            emptyLayout.setErrorRequst(message);
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showLoadFailMsg() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showCompleteAllData() {
        if(swipeToLoadLayout!=null){
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void showNoData() {
        if(swipeToLoadLayout!=null){
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
        }
        // Switches the empty layout to its no-data state after both indicators have stopped.
        if(emptyLayout!=null){
            emptyLayout.setNoData();
        }
    }

    @Override
    public void showLoadAllData() {
        //说明已经加载全部数据
        if(swipeToLoadLayout!=null){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh(){

    }
    @Override
    public void onLoadMore() {

    }

    protected MultiItemTypeAdapter getAdapter(){
        return null;
    }

    protected List<Bean> getDatas(){
        if(mDatas==null){
            mDatas=new ArrayList<>();
        }
        return mDatas;
    }

    private void attempRefreshWhenNoData() {
        // Counts as empty when there is no adapter or its list is empty. Both the swipe layout and
        // the list view must exist, so custom bodies that never call setListView are skipped.
        if (!assertHasDataInView() && swipeToLoadLayout != null && recyclerView != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    protected boolean assertHasDataInView() {
        return baseAdapter != null && !baseAdapter.getDatas().isEmpty();
    }

    public void setRightTextClickState(boolean state){
        // true shows the main red colour and enables the button; false shows grey and disables it.
        // This needs the toolbar, because right_text1 is null when showToolBar() is false.
        right_text1.setTextColor(getResources().getColor(state?R.color.main_red_color:R.color.color_999999));
        right_text1.setEnabled(state);
    }
    protected boolean needLoadingDialog() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Glide requests tied to this activity are paused while it is in the background and
        // resumed when it returns to the foreground.
        Glide.with(this).resumeRequests();
    }
    @Override
    protected void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }
    protected String getResourcesString(int id){
        return getResources().getString(id);
    }
    protected boolean enableSliding(){
        return true;
    }
    protected boolean needShadowView(){
        return false;
    }

    protected boolean needStatusPlaceHolder() {
        return false;
    }

    protected int setToolBarBackgroud() {
        return R.color.backgroud_white;
    }

    /**
     * Null unless needShadowView() returned true during onCreate.
     */
    public View getShadowView() {
        return mShadowView;
    }
}
