/*
 * Shows the list of live top-up products and runs a WeChat payment for the product the user taps.
 * initView has LivePayPresenter load the list, and getPayListSuccess fills the adapter and turns
 * on item clicks. A tap asks KKOpen for an order id, the presenter turns that id into a prepay
 * request, and PayUtil launches the payment. The result comes back on RxBusV2 event 4. On success
 * the KK balance is refreshed after three seconds, and the refresh is repeated until it succeeds.
 * Callbacks return early once onDestroy has nulled presenter.
 */
package com.fenrerix.spicycommunity.projcode.live.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.live.model.LivePayListModel;
import com.fenrerix.spicycommunity.projcode.live.model.LivePayStateBean;
import com.fenrerix.spicycommunity.projcode.live.model.LivePrePayBean;
import com.fenrerix.spicycommunity.projcode.live.presenter.LivePayPresenter;
import com.fenrerix.spicycommunity.utils.CheckWXQQUtil;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.widget.EmptyLayout;
import com.fenrerix.spicycommunity.wxpay.PayMessageBean;
import com.fenrerix.spicycommunity.wxpay.PayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LivePayListActivity extends BaseActivity implements LivePayView {




    @BindView(R.id.kk_money_text)
    TextView kkMoneyText;
    @BindView(R.id.live_pay_list)
    RecyclerView livePayList;
    @BindView(R.id.default_empty_layout)
    EmptyLayout defaultEmptyLayout;


    @BindView(R.id.pay_check)
    TextView payCheck;
    @BindView(R.id.get_pay_state)
    TextView getPayState;

    private LivePayPresenter presenter;

    /**
     * Rows shown by the adapter. getPayListSuccess replaces this list with the server's, and item
     * clicks index into it by position.
     */
    private List<LivePayListModel.DataBean.AndroidBean> dataList ;

    /**
     * User passed in by the caller. Both the KK order request and the balance refresh need it.
     */
    private KKOpenUserInfo openUserInfo;

    private KKOpenUserInfo kkOpenUserInfo;

    private PayUtil mPayUtil;

    private String moneyCount="1";

    /**
     * Pending three-second refresh timer. onDestroy unsubscribes it so that it cannot fire after
     * the page is gone.
     */
    private Subscription refreshSubscription;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(refreshSubscription != null){
            refreshSubscription.unsubscribe();
        }
        // Setting presenter to null after detaching makes KKOpen callbacks that arrive later
        // return without touching the page.
        presenter.detachView();
        presenter = null;
    }

    @Override
    public String getPageChineseName() {
        return "直播支付";
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_live_paylist;
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        // Each row shows the price with a yuan sign in front, so 6 becomes "￥6", and the product
        // name below it.
        baseAdapter = new CommonAdapter<LivePayListModel.DataBean.AndroidBean>(this, R.layout.item_live_pay, dataList) {
            @Override
            protected void convert(ViewHolder holder, LivePayListModel.DataBean.AndroidBean androidBean, int position) {

               holder.setText(R.id.ml_zhibo_rmb,"￥"+androidBean.getProduct_price());
               holder.setText(R.id.ml_zhibo_xiubi,androidBean.getProduct_name());

            }
        };

        livePayList.setAdapter(baseAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        livePayList.setLayoutManager(layoutManager);

        return baseAdapter;
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void initIntent(Bundle bundle) {
        // If the bundle has no value under this key, openUserInfo stays null.
        openUserInfo = (KKOpenUserInfo) bundle.getSerializable(PopularLiveFragment.USER_INFO);

    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // Starts empty, so the adapter has a list to hold before the server data arrives.
        dataList = new ArrayList<>();

    }

    @Override
    protected void initView() {

        presenter = new LivePayPresenter(this);
        presenter.attachView(this);
        // Loads the product list at once. The empty layout's retry hook sends the same request
        // again after a failure.
        presenter.getPayList();
        defaultEmptyLayout.setOnDefaultClickListener(new EmptyLayout.OnDefaultClickListener() {
            @Override
            public void requestData() {
                presenter.getPayList();
            }
        });
        // The balance text is hidden on this page. The loading dialog can be dismissed while an
        // order or a refresh is still pending.
        kkMoneyText.setVisibility(View.GONE);
        mLoadingDialog.setCancelable(true);

    }

    @Override
    protected void initListener() {

        // Listens for payment results on event 4. Code -2 means cancelled, -1 means failed and 0
        // means succeeded; any other code keeps the message already in the bean.
        RxBusV2.getInstance().toObservable(4, PayMessageBean.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object o) {

                PayMessageBean messageBean = (PayMessageBean) o;
                switch (messageBean.getResultCode()) {
                    case -2:
                        messageBean.setResultMessage("取消支付");
                        break;
                    case -1:
                        messageBean.setResultMessage("支付失败");
                        break;
                    case 0:
                        messageBean.setResultMessage("支付成功");
                        break;
                }
                ToastUtils.showToast(messageBean.getResultMessage());

                // Only success leaves the dialog open, because the balance refresh that follows
                // dismisses it once KK reports success.
                if(messageBean.getResultCode()==0){

                    refreshMoney();
                }else {
                    mLoadingDialog.dismiss();
                }

            }

            @Override
            public boolean unregister(Observable observable) {
                return false;
            }
        });

    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected String setLeftTitle() {
        return getResourcesString(R.string.ml_kk_pay);
    }

    @Override
    public void getPrePayIdSuccess(LivePrePayBean livePrePayBean) {

        LogUtil.eLog("success"+livePrePayBean.getData().getAppid());
        // Creates PayUtil on the first prepay and reuses it for later purchases.
        if(mPayUtil == null) {
            mPayUtil = new PayUtil(this);
        }
        mPayUtil.genPayReq(livePrePayBean);
        
        

    }

    @Override
    public void getPrePayIdFailure(String msg) {

        LogUtil.eLog("error"+msg);
        // Ends the order flow that the item click started, since no payment will be launched.
        mLoadingDialog.dismiss();
        ToastUtils.showLongToast("获取订单号错误");

    }

    @Override
    public void getPayListSuccess(LivePayListModel livePayListModel) {
        defaultEmptyLayout.setComplete();
        defaultEmptyLayout.setVisibility(View.GONE);
        // Swaps the list reference for the server's list so that clicks index the same rows, then
        // passes them to the adapter's dataAdd.
        dataList = livePayListModel.getData().getAndroid();
        baseAdapter.dataAdd(dataList);
        // Clicks are set up only after data has arrived, so click positions refer to loaded rows.
        initRecyclerViewClick();

    }

    @Override
    public void getPayListFailed(String msg) {
        Toast.makeText(this, "获取列表失败", Toast.LENGTH_SHORT).show();
        // Puts the empty layout in its no-network state, whose retry calls getPayList again.
        defaultEmptyLayout.setNoInternet();
    }

    @Override
    public void getPayStateSuccess(LivePayStateBean liveStateBean) {

        // The state check only logs its result; it changes nothing on the page.
        LogUtil.eLog(liveStateBean.getMessage()+liveStateBean.getCode());

    }

    @Override
    public void getPayStateFailed(String msg) {
        LogUtil.eLog(msg);
    }

    private void refreshMoney() {
        mLoadingDialog.setMessage("刷新秀币中");
        mLoadingDialog.setMsg("");
        // Waits three seconds on the main thread, then asks KKOpen to refresh the balance.
        // onCompleted runs after the single timer tick.
        refreshSubscription = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        KKRefreshMoney(openUserInfo);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                    }
                });

    }


    private void KKGetOrderId(int money){
        // On errorCode 0, the order id comes back as the callback's Object. It goes to the
        // presenter with the amount as a string: with money 6 the call is getPrePayId(id, "6").
        KKOpen.getInstance().getOrderId(openUserInfo, money, new IKKOpenCallback() {
            @Override
            public void onResult(int i, KKOpenRet kkOpenRet, Object o) {
                LogUtil.eLog("KK_GetOrderId"+kkOpenRet.errorCode+kkOpenRet.errMsg);
                // The page has already been destroyed, so the result is dropped.
                if(presenter == null){
                    return;
                }
                if(kkOpenRet.errorCode == 0){
                    presenter.getPrePayId(o.toString(),money+"");
                }else {
                    mLoadingDialog.dismiss();
                    ToastUtils.showLongToast("获取订单号失败"); }
            }
        });
    }



    private void KKRefreshMoney(KKOpenUserInfo openUserInfo){
        KKOpen.getInstance().refreshMoney(openUserInfo, new IKKOpenCallback() {
            @Override
            public void onResult(int i, KKOpenRet kkOpenRet, Object o) {
                if(presenter == null){
                    return;
                }
                if(kkOpenRet.errorCode == 0){
                    mLoadingDialog.dismiss();
                    Toast.makeText(LivePayListActivity.this, "秀币添加成功", Toast.LENGTH_SHORT).show();
                }else {
                    // Any non-zero errorCode starts another three-second wait. The refresh
                    // therefore repeats until KK reports success or the page is destroyed.
                    refreshMoney();
                }
            }
        });
    }


    private void initRecyclerViewClick(){
        baseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The payment goes through WeChat, so nothing starts unless WeChat is installed.
                if(CheckWXQQUtil.isWeixinAvilible(LivePayListActivity.this)){
                    // The price is cast to int for the KK order, so a price such as 6.5 would be
                    // sent as 6.
                    KKGetOrderId((int)dataList.get(position).getProduct_price());
                    mLoadingDialog.setMessage("生成订单中");
                    mLoadingDialog.showDialog();
                }else {
                    ToastUtils.showLongToast("请先安装微信");
                    LogUtil.eLog("anzhuagnwe4ix");
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }



}
