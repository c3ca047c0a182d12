/*
 * Lets the user pick a plate for a new topic and returns it to the calling screen as a
 * ChannelTagBean, then finishes. Four paths lead to that return: tapping a nearby plate in the
 * horizontal list, tapping a search result, tapping a plate in the calling screen's plate list, or
 * receiving a bean on RxBusV2 under code 1010. Nearby plates come from location: once the
 * permission check in onResume grants access, initLocation starts a location client, each fix goes
 * to the presenter, and the reply arrives in getPlate. Searching hides the embedded
 * TopicChannelSelectedFragment, and the presenter's results fill the vertical list through
 * getSearchResult. initView attaches channelCommonAdapter, which getAdapter creates, so getAdapter
 * has to run before initView.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.adapter.TopicSelectChannelAdapter;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.presenter.SelectPlatePresenter;
import com.fenrerix.spicycommunity.utils.CheckPermissionUtil;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.widget.DeleteEditText;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SelectPlateActivity extends BaseActivity<SelectPlatePresenter> implements ISelectPlateView,
        AMapLocationListener, TopicSelectChannelAdapter.OnSelectChannelListener, CheckPermissionUtil.OnDoSomethingAfterCheckPermisson {
    /**
     * These fields are package-private because the generated binder assigns them directly.
     */
    @BindView(R.id.search_edittext)
    DeleteEditText searchEdittext;
    @BindView(R.id.location_plate_rv)
    RecyclerView locationPlateRv;
    @BindView(R.id.plate_selected_fl)
    FrameLayout plateSelectedFl;
    @BindView(R.id.search_around)
    RecyclerView searchAround;
    @BindView(R.id.plate_loading_tv)
    TextView plateLoadingTv;
    @BindView(R.id.topic_tv)
    TextView topicTv;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mapLocationClient;
    private CommonAdapter<ChannelTagBean> channelCommonAdapter;
    /**
     * Backing list shared with baseAdapter; getPlate changes it in place so the adapter sees the
     * new items, and the click handler reads from it by position.
     */
    private List<TopicPlateBean.DataBean> lists;
    /**
     * Taken from the "string_data" extra and handed to the embedded fragment.
     */
    private String plateString;
    public static final String BEAN_CODE = "bean";
    /**
     * Passed to setResult as the result code in place of RESULT_OK, so the caller must compare
     * against 1011.
     */
    public static final int RESULT_CODE = 1011;
    private TopicChannelSelectedFragment channelSelectedFragment;
    private CheckPermissionUtil mCheckPermissionUtil;//权限检测

    @Override
    public String getPageChineseName() {
        return "发布板块选择";
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.select_plate_activity;
    }

    @Override
    protected SelectPlatePresenter setPresenter() {
        return new SelectPlatePresenter(this,this);
    }

    @Override
    protected void initIntent(Bundle data) {
        // If the extra is absent, plateString stays null and the fragment receives null.
        plateString = (String) data.get("string_data");
    }

    @Override
    protected String setLeftTitle() {
        return "选择板块";
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // The search adapter starts with an empty list; getSearchResult later refills that list
        // through getDatas.
        List<ChannelTagBean> ls = new ArrayList<>();
        channelCommonAdapter = new TopicSelectChannelAdapter(this, R.layout.item_select_address, ls,this);
        lists = new ArrayList<>();
          baseAdapter = new CommonAdapter<TopicPlateBean.DataBean>(SelectPlateActivity.this, R.layout.location_plate_item,
                  lists) {
              @Override
              protected void convert(ViewHolder holder, TopicPlateBean.DataBean topicPlateBean, int position) {
                  holder.setText(R.id.location_plate_tv,(topicPlateBean).getName());
              }
          };

        locationPlateRv.setAdapter(baseAdapter);
        locationPlateRv.setLayoutManager(new LinearLayoutManager(SelectPlateActivity.this,
                LinearLayoutManager.HORIZONTAL,false));
        baseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only fid and name are copied from the tapped plate, so the returned bean carries
                // just these two fields.
                ChannelTagBean item = new ChannelTagBean();
                item.setFid(lists.get(position).getFid());
                item.setName(lists.get(position).getName());
                setRetrunResult(item);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return baseAdapter;
    }

    @Override
    protected void initView() {
        mCheckPermissionUtil = new CheckPermissionUtil(this,this);
        searchAround.setAdapter(channelCommonAdapter);
        searchAround.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false));
        FragmentTransaction mFTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is created once for each activity instance and shown inside
        // plate_selected_fl.
        if(channelSelectedFragment == null){
            channelSelectedFragment = new TopicChannelSelectedFragment(plateString);
        }
        // An already added fragment is only shown again, which avoids adding it twice to the same
        // container.
        if (!channelSelectedFragment.isAdded()) {
            mFTransaction.add(R.id.plate_selected_fl, channelSelectedFragment)
                    .show(channelSelectedFragment).commit();
        } else {
            mFTransaction.show(channelSelectedFragment).commit();
        }
        // A ChannelTagBean posted under code 1010 ends this screen through the same path as a tap.
        RxBusV2.getInstance().toObservable(1010, ChannelTagBean.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object obj) {
                ChannelTagBean item = (ChannelTagBean) obj;
                setRetrunResult(item);
            }

            @Override
            public boolean unregister(Observable observable) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so each resume with the permission granted can rebuild the
        // location client through agreePermission.
        mCheckPermissionUtil.checkMyPermmisson();
    }

    @Override
    protected void initListener() {
        searchEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search starts either from the keyboard's search action or from an Enter key
                // event; event is null for some editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The fragment container is hidden so the search results list is visible; it
                    // reappears when the key turns out empty.
                    plateSelectedFl.setVisibility(View.GONE);
                    LogUtil.eLog(getSearchKey());
                    // "关键词" is the placeholder text, not a real search key
                    if (!TextUtils.isEmpty(getSearchKey())&&!getSearchKey().equals("")
                            && getSearchKey() != null && !getSearchKey().equals("关键词")) {
                        mPresenter.getSearchResultChannel(getSearchKey(), 1);
                    } else {
                        plateSelectedFl.setVisibility(View.VISIBLE);
                    }
                    // Returning true consumes the action so the editor does not handle Enter
                    // itself.
                    return true;
                }
                return false;
            }
        });
        searchEdittext.setDeleteXXClick(new DeleteEditText.DeleteXXClick() {
            @Override
            public void onDeleteClick() {
                // Clearing the text with the delete control brings the fragment back.
                plateSelectedFl.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 means the fix succeeded; any other code is only logged and no
            // plates are requested.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                LogUtil.eLog("onLocationChanged" + amapLocation.getLatitude() + "  " +
                        amapLocation.getLongitude());
                // Longitude goes first and latitude second, both sent as decimal strings built by
                // string concatenation.
                mPresenter.getLocationPlate(amapLocation.getLongitude() + "", amapLocation.getLatitude() + "");

            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                LogUtil.eLog("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void getPlate(boolean isSuccess, String json) {
        // Replaces the contents of lists, so each successful call shows only its own plates.
        // On failure the list stays hidden and only the loading text changes.
        if (isSuccess) {
            Gson gson = new Gson();
            // The reply must have a data array; its items replace the list, then the loading text
            // gives way to the title and the list.
            TopicPlateBean topicPlateBean = gson.fromJson(json, TopicPlateBean.class);
            lists.clear();
            lists.addAll(topicPlateBean.getData());
            baseAdapter.notifyDataSetChanged();
            plateLoadingTv.setVisibility(View.GONE);
            topicTv.setVisibility(View.VISIBLE);
            locationPlateRv.setVisibility(View.VISIBLE);
        } else {
            LogUtil.eLog("getPlate: " + json);
            // On failure the list stays hidden and the loading text changes to a "no recommended
            // plates" message.
            plateLoadingTv.setText("暂无推荐板块");
        }
    }

    @Override
    public void selectedChannel(ChannelTagBean item) {
        LogUtil.eLog("getSearchResult:  Fid:" + item.getFid() + " Forumname: "
                + item.getName() + " name:"+item.getName());
        // Search names arrive with the match wrapped in red highlight tags; both tag strings are
        // removed so a wrapped "Cat" followed by "s" becomes "Cats" before returning.
        String name = item.getName().replace("<strong><font color=\"#ff0000\">","")
                .replace("</font></strong>","");
        LogUtil.eLog(name);
        item.setName(name);
        setRetrunResult(item);
    }
    @Override
    public void getSearchResult(List<ChannelTagBean> searchChannelBeenList) {
        for(int i=0;i<searchChannelBeenList.size();i++){
            LogUtil.eLog(i+ "getSearchResult:  Fid:" + searchChannelBeenList.get(i).getFid() + " Forumname: "
                    + searchChannelBeenList.get(i).getName() + " name:"+searchChannelBeenList.get(i).getName()+searchChannelBeenList.get(i).getForums());
        }
        // An empty result keeps the previous list on screen instead of clearing it.
        if (searchChannelBeenList.size() != 0 && searchChannelBeenList != null) {
            List<ChannelTagBean> ds = channelCommonAdapter.getDatas();
            ds.clear();
            ds.addAll(searchChannelBeenList);
            channelCommonAdapter.notifyDataSetChanged();
        }
    }

    public String getSearchKey() {
        // Returns the raw text, spaces included, so a key of only spaces still starts a search.
        return searchEdittext.getText().toString();
    }
    /**
     * Every selection path ends here. The caller reads the bean under BEAN_CODE along with result
     * code 1011.
     */
    private void setRetrunResult(ChannelTagBean item){
        Intent returnIntent = new Intent();  //new一个意图对象
        Bundle bundle = new Bundle();       //新建一个Bundle
        bundle.putSerializable(BEAN_CODE,item); //装入自定义的对象
        returnIntent.putExtras(bundle);       //将Bundle添加到意图里面
        setResult(RESULT_CODE, returnIntent); //设置意图的返回值，第一个参数是返回码，第二个是意图对象
        finish(); //关闭返回页
    }
    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化定位
        mLocationOption = new AMapLocationClientOption();
        // Each call builds and starts a new client. With a 200000 ms interval, a fix roughly every
        // 200 s calls getLocationPlate again, and getPlate refills the list.
        if (mapLocationClient != null) {
            // Stops and destroys any earlier client before making a new one, so repeated calls do
            // not leave several clients delivering fixes.
            mapLocationClient.stopLocation();
            mapLocationClient.onDestroy();
        }
        mapLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mapLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
        mLocationOption.setInterval(200000);
        //给定位客户端对象设置定位参数
        mapLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mapLocationClient.startLocation();
    }
    @Override
    public void agreePermission() {
        // Location, and so the nearby plates, starts only after the permission is granted.
        initLocation();
    }

    /**
     * On denial, no location is requested and the loading text stays as it was.
     */
    @Override
    public void disagreePermisson() {
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the system result so the util can call agreePermission or disagreePermisson.
        mCheckPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
