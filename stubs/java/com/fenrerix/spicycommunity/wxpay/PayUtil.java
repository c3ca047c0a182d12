/*
 * 微信支付的替身（billing stand-in）：这里没有微信客户端和支付服务，发起的支付一律回答"未支付"
 * （resultCode -2）。只有测试自己调用 setPaidForTest 才会回答已支付（resultCode 0）。
 */
package com.fenrerix.spicycommunity.wxpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fenrerix.spicycommunity.projcode.live.model.LivePrePayBean;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;

/**
 * 发起支付：结果经 RxBus（PAY_RESULT）和 PayResultCallBack 回到主线程
 */
public class PayUtil {

    private static final int RESULT_PAID = 0;
    private static final int RESULT_UNPAID = -2;

    private static boolean sPaidForTest;

    public interface PayResultCallBack {
        void onResult(PayMessageBean bean);
    }

    private PayMessageBean mPayMessageBean;
    private PayResultCallBack mPayResultCallBack;

    public PayUtil(Activity activity) {
    }

    /**
     * 只供测试：之后发起的支付回答已支付
     */
    static void setPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    public void setPayMessageBean(PayMessageBean payMessageBean) {
        this.mPayMessageBean = payMessageBean;
    }

    public void setPayResultCallBack(PayResultCallBack payResultCallBack) {
        this.mPayResultCallBack = payResultCallBack;
    }

    /**
     * 用直播充值的预支付单发起支付
     */
    public void genPayReq(LivePrePayBean livePrePayBean) {
        PayMessageBean bean = new PayMessageBean();
        if (livePrePayBean != null && livePrePayBean.getData() != null) {
            bean.setAppid(livePrePayBean.getData().getAppid());
            bean.setPartnerid(livePrePayBean.getData().getPartnerid());
        }
        mPayMessageBean = bean;
        genPayReq();
    }

    /**
     * 用 setPayMessageBean 设置的订单发起支付
     */
    public void genPayReq() {
        final PayMessageBean bean = mPayMessageBean == null ? new PayMessageBean() : mPayMessageBean;
        bean.setResultCode(sPaidForTest ? RESULT_PAID : RESULT_UNPAID);
        bean.setResultMessage(sPaidForTest ? "支付成功" : "未支付");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RxBusV2.getInstance().post(RxCodeConstants.PAY_RESULT, bean);
                if (mPayResultCallBack != null) {
                    mPayResultCallBack.onResult(bean);
                }
            }
        });
    }
}
