/*
 * Lets the user pick a location for a post: once the permission helper reports consent through
 * agreePermission, a one-shot AMap location fix is requested, and onLocationChanged rebuilds the
 * main list as the fixed "no address" entry, the located address and then a nearby POI search.
 * onPoiSearched routes results by searchType: the first accepted non-empty result after a fix is
 * appended to the main list, later ones (keyword searches from the search box) replace the second
 * list, which is then shown instead. Tapping an item through selectedAddress enables the confirm
 * text and stores the item on it, and the confirm click returns it under "obj_data". onPause tears
 * down the location client and onResume checks permission again.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.config.Config;
import com.fenrerix.spicycommunity.projcode.adapter.TopicSelectAddressAdapter;
import com.fenrerix.spicycommunity.projcode.my.trend.InputManager;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.AddressBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.presenter.SelectAddressPresenter;
import com.fenrerix.spicycommunity.utils.CheckPermissionUtil;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.ScreenTools;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.widget.DeleteEditText;
import com.fenrerix.spicycommunity.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址
 */

public class SelectAddressActivity extends BaseActivity<SelectAddressPresenter>
        implements ISelectAddressView, AMapLocationListener, PoiSearch.OnPoiSearchListener,
        TopicSelectAddressAdapter.OnSelectAddressListener,
        CheckPermissionUtil.OnDoSomethingAfterCheckPermisson {


    // 0 表示周边搜索，之后为关键字搜索
    private int searchType = 0;
    /**
     * Height of the search bar in dp, converted to pixels when sizing the keyword-result list.
     */
    private int mSearchBarHeight = 60;

    @BindView(R.id.search_edittext)
    DeleteEditText searchEdittext;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.default_empty_layout)
    EmptyLayout defaultEmptyLayout;
    @BindView(R.id.search_around)
    RecyclerView mSearchAround;
    /**
     * Adapter of the main list; index 0 is always the "no address" entry created in getAdapter.
     */
    private CommonAdapter<AddressBean> addressBeanCommonAdapter;


    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    private AMapLocation mCurrentLocation;


    private PoiSearch poiSearch;
    /**
     * Most recent query issued; onPoiSearched drops any result whose query is not equal to it, so
     * only the latest search is shown.
     */
    private PoiSearch.Query query;
    /**
     * Adapter of the keyword-result list shown in mSearchAround; its data is cleared and refilled
     * on each keyword result.
     */
    private CommonAdapter<AddressBean> searchCommonAdapter;
    private  CheckPermissionUtil mCheckPermissionUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageChineseName() {
        return "发帖-地址选择";
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_select_address;
    }

    @Override
    protected SelectAddressPresenter setPresenter() {
        return new SelectAddressPresenter(this, this);
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // Seeds the main list with a single "no address" entry so the user can post without a
        // location; onLocationChanged trims back to this entry by keeping index 0.
        List<AddressBean> mDatas = new ArrayList<>();
        AddressBean addressBean = new AddressBean();
        addressBean.setAddressName(getResources().getString(R.string.no_address));
        mDatas.add(addressBean);
        addressBeanCommonAdapter = new TopicSelectAddressAdapter(this, R.layout.item_select_address, mDatas, this);
        return addressBeanCommonAdapter;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    protected void initIntent(Bundle bundle) {

    }

    @Override
    protected String setLeftTitle() {
        return "位置";
    }

    @Override
    protected void initView() {
        mCheckPermissionUtil=new CheckPermissionUtil(this,this);
        defaultEmptyLayout.setOnDefaultClickListener(this);
        defaultEmptyLayout.setComplete();
        // Confirm stays disabled until selectedAddress enables it, so the confirm click normally
        // finds an address in the tag.
        setRightTextClickState(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeTarget.setAdapter(baseAdapter);
        // The main list has no paging or pull-to-refresh; all rows come from one location fix and
        // one nearby search.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);

        mSearchAround.setLayoutManager(lm);

        List<AddressBean> mDatas = new ArrayList<>();
        // Starts empty and stays hidden until a keyword search returns results.
        searchCommonAdapter = new TopicSelectAddressAdapter(this, R.layout.item_select_address, mDatas, this);
        mSearchAround.setAdapter(searchCommonAdapter);

        ScreenTools screenTools = ScreenTools.instance(this);
        // Fills the screen below the search bar: for example a 1920 px screen at density 3 gives
        // 60 dp = 180 px, and with a decor-view height of 75 px the list gets 1920 - 180 - 75 =
        // 1665 px.
        int visibleHeight = screenTools.getScreenHeight() -
                screenTools.dip2px(mSearchBarHeight) - screenTools.getDecorViewHeight(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSearchAround.getLayoutParams();
        params.height = visibleHeight;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume because onPause destroys the location client; consent leads back to
        // agreePermission and a fresh fix.
        mCheckPermissionUtil.checkMyPermmisson();

    }

    @Override
    protected void initListener() {
        right_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputManager.getInstances(SelectAddressActivity.this).hideKeyBoard();
                // The address was stored here by selectedAddress on the last item tap.
                AddressBean addressBean = (AddressBean) view.getTag(R.id.view_bind_data);
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj_data", addressBean);
                StartActivityUtils.setResultForActivity(SelectAddressActivity.this, bundle);
            }
        });
        searchEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                String searchKey = textView.getText().toString();
                // An empty key only shows a toast and returns true to consume the action; a
                // non-empty key triggers a search only for the search IME action and otherwise
                // returns false so the default handling runs.
                if (TextUtils.isEmpty(searchKey)) {
                    ToastUtils.showToast(getResources().getString(R.string.search_no_content));
                } else {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (mCurrentLocation != null) {
                            // Limits the keyword search to the located city when a fix exists;
                            // without one the empty city selects the Query constructor without a
                            // city.
                            doSearchQuery(searchKey, mCurrentLocation.getCity(), null);
                        } else {
                            doSearchQuery(searchKey, "", null);
                        }
                        return true;
                    }
                    return false;
                }
                return true;
            }
        });
        searchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box switches back to the main list; results stay hidden while
                // typing until a new search returns.
                if (editable.length() == 0) {
                    mSearchAround.setVisibility(View.GONE);
                    swipeTarget.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void initMap() {
        // The client is created only when missing, so after destroyMap nulls it the next call
        // builds a new one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.isNeedAddress();
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mLocationOption.setOnceLocation(true);
        }
        // 启动定位
        mlocationClient.startLocation();
    }

    private void destroyMap() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation(); // 停止定位
            // 销毁定位客户端。销毁后如果要重新开启定位请创建新的定位客户端
            mlocationClient.onDestroy();
        }
        // Nulling the field makes initMap create a fresh client and makes requestData skip
        // restarting a destroyed one.
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtil.iLog(aMapLocation.toString());
        if (aMapLocation != null
                && aMapLocation.getErrorCode() == 0) {
            mCurrentLocation = aMapLocation;
            // Resets routing so the nearby result triggered below is appended to the main list
            // instead of the keyword list.
            searchType = 0;
            List<AddressBean> addressBeanList = addressBeanCommonAdapter.getDatas();
            // Keeps only the "no address" entry before the located address is appended again.
            if (addressBeanList.size() > 1) {
                addressBeanList.subList(1, addressBeanList.size()).clear();
                addressBeanCommonAdapter.notifyDataSetChanged();
            }

            AddressBean addressBean = new AddressBean();
            // The four parts are joined without separators, e.g. province, city, district and road
            // concatenated into one name that is also used as the location text.
            String location = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getRoad();
            addressBean.setAddressName(location);
            addressBean.setAddressLocation(location);

            addressBean.setLatitude(aMapLocation.getLatitude());
            addressBean.setLongitude(aMapLocation.getLongitude());
            addressBeanList.add(addressBean);
            initPoiAround(aMapLocation);

        } else {
            // A failed fix switches the empty layout to its error state and reports the code and
            // info in a toast and the log.
            defaultEmptyLayout.setErrorRequst();
            String errText = "定位失败," + aMapLocation.getErrorCode() + ": "
                    + aMapLocation.getErrorInfo();
            ToastUtils.showToast(errText);
            LogUtil.eLog(errText);
        }

    }


    private void initPoiAround(AMapLocation amapLocation) {
        // An empty keyword with a centre point makes doSearchQuery run a nearby search bounded
        // around this fix.
        doSearchQuery("", amapLocation.getCity(), new LatLonPoint(amapLocation.getLatitude(),
                amapLocation.getLongitude()));
    }

    private void doSearchQuery(String keywrodString, String city, LatLonPoint latLonPoint) {
        if (TextUtils.isEmpty(city)) {
            // Both branches store the new query in the field, which is what onPoiSearched compares
            // results against.
            query = new PoiSearch.Query(keywrodString, getString(R.string.location_geographical_range));
        } else {
            query = new PoiSearch.Query(keywrodString, getString(R.string.location_geographical_range), city);
        }
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        poiSearch = new PoiSearch(this, query);
        if (latLonPoint != null) {
            // A non-null point means a nearby search: results are limited to a circle of
            // ARROUND_METER around the fix.
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, Config.SocialConfig.ARROUND_METER, true));// 设置搜索区域为以latLonPoint为圆心的周边范围
        } else {
            poiSearch = new PoiSearch(this, query);
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    protected void onPause() {
        super.onPause();
        destroyMap();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {

        // Only rCode 1000 is handled as success; any other code shows the error state, while a
        // success with no items or a stale query changes nothing.
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                if (poiResult.getQuery().equals(query)) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        // searchType 0 means this is the nearby result for the current fix: items
                        // are appended after the "no address" and located entries, the loading
                        // state ends, and searchType becomes 1 so later results go to the keyword
                        // list.
                        if (searchType == 0) {
                            searchType = 1;
                            List<AddressBean> addressBeanList = addressBeanCommonAdapter.getDatas();
                            for (PoiItem poiItem : poiItems) {
                                AddressBean addressBean = new AddressBean();
                                addressBean.setAddressName(poiItem.getTitle());
                                addressBean.setAddressLocation(poiItem.getSnippet());
                                addressBean.setLatitude(poiItem.getLatLonPoint().getLatitude());
                                addressBean.setLongitude(poiItem.getLatLonPoint().getLongitude());
                                addressBeanList.add(addressBean);
                            }
                            addressBeanCommonAdapter.notifyDataSetChanged();
                            defaultEmptyLayout.setComplete();
                            swipeTarget.setVisibility(View.VISIBLE);
                            mSearchAround.setVisibility(View.GONE);
                        } else {
                            // Keyword results replace the previous ones completely and the keyword
                            // list is shown over the main list.
                            List<AddressBean> addressBeanList = searchCommonAdapter.getDatas();
                            addressBeanList.clear();
                            for (PoiItem poiItem : poiItems) {
                                AddressBean addressBean = new AddressBean();
                                addressBean.setAddressName(poiItem.getTitle());
                                addressBean.setAddressLocation(poiItem.getSnippet());
                                addressBean.setLatitude(poiItem.getLatLonPoint().getLatitude());
                                addressBean.setLongitude(poiItem.getLatLonPoint().getLongitude());
                                addressBeanList.add(addressBean);
                            }
                            searchCommonAdapter.notifyDataSetChanged();
                            swipeTarget.setVisibility(View.GONE);
                            mSearchAround.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            defaultEmptyLayout.setErrorRequst();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected String setRightTitle() {
        return getResources().getString(R.string.right_ok);
    }

    @Override
    public void selectedAddress(AddressBean addressBean) {
        // Enables confirm and keeps the chosen item on the confirm view, where its click listener
        // reads it back.
        setRightTextClickState(true);
        right_text1.setTag(R.id.view_bind_data, addressBean);
    }

    @Override
    public void requestData() {
        super.requestData();
        // Restarts location only while a client exists; after onPause it is null until
        // agreePermission runs initMap again.
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mCheckPermissionUtil.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void agreePermission() {
        // Shows loading until onPoiSearched completes it or a location or search failure sets the
        // error state.
        defaultEmptyLayout.setLOADING();
        initMap();
    }

    @Override
    public void disagreePermisson() {

    }
}
