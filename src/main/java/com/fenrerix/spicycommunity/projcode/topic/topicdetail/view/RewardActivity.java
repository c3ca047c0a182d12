/*
 * Lets the user tip a post. The topic from the launch bundle fills the subject line. A click
 * checks that an amount was typed and asks TopicPayPresenter for a prepay order.
 * getPrePayIdSuccess then hands the returned PayMessageBean to PayUtil, which starts the payment
 * request. The progress dialog spans the whole chain: it is shown on click and hidden either by
 * getPrePayIdFailure or by PayUtil's result callback, which also closes the page when the result
 * code is 0.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.model.TopicWebViewBean;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.presenter.TopicPayPresenter;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.wxpay.PayMessageBean;
import com.fenrerix.spicycommunity.wxpay.PayUtil;

/**
 * 打赏帖子：帖子放在 "obj_data"，先生成订单，再发起微信支付
 */
public class RewardActivity extends BaseActivity<TopicPayPresenter> implements ITopicPayView {

    /**
     * Set only from the bundle in initIntent; the subject line is filled only when it is non-null.
     */
    private TopicWebViewBean mTopic;
    private EditText mEtAmount;
    /**
     * Created on the first prepay success and kept for later orders.
     */
    private PayUtil mPayUtil;

    @Override
    public String getPageChineseName() {
        return getString(R.string.reward);
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.reward);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        if (bundle != null) {
            mTopic = (TopicWebViewBean) bundle.getSerializable("obj_data");
        }
    }

    @Override
    protected TopicPayPresenter setPresenter() {
        return new TopicPayPresenter(this, this);
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_reward;
    }

    @Override
    protected void initView() {
        mEtAmount = (EditText) findViewById(R.id.et_reward_amount);
        TextView subject = (TextView) findViewById(R.id.tv_reward_subject);
        if (mTopic != null) {
            subject.setText(getString(R.string.reward_subject, mTopic.getAuthor(), mTopic.getSubject()));
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = mEtAmount.getText().toString().trim();
                // Only emptiness is checked; the trimmed text goes to the presenter as typed, so "
                // 5 " is sent as "5".
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showToast(R.string.reward_amount_hint);
                    return;
                }
                showProgress();
                mPresenter.getPrePayId(mTopic.getTid(), amount);
            }
        });
    }

    @Override
    public void getPrePayIdSuccess(PayMessageBean dataBean) {
        // Built once per page with its callback; later orders reuse it and only swap in the new
        // PayMessageBean.
        if (mPayUtil == null) {
            mPayUtil = new PayUtil(this);
            mPayUtil.setPayResultCallBack(new PayUtil.PayResultCallBack() {
                @Override
                public void onResult(PayMessageBean bean) {
                    hideProgress();
                    ToastUtils.showToast(bean.getResultMessage());
                    // Code 0 closes the page; any other code shows its message and leaves the page
                    // open for another try.
                    if (bean.getResultCode() == 0) {
                        finish();
                    }
                }
            });
        }
        mPayUtil.setPayMessageBean(dataBean);
        // Must follow setPayMessageBean so the request is built from the order just returned.
        mPayUtil.genPayReq();
    }

    @Override
    public void getPrePayIdFailure(String errMessage) {
        hideProgress();
        ToastUtils.showToast(errMessage);
    }
}
