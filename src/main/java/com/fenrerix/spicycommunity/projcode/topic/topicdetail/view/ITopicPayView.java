package com.fenrerix.spicycommunity.projcode.topic.topicdetail.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.wxpay.PayMessageBean;

/**
 * 话题界面打赏支付相关view
 */

public interface ITopicPayView extends IBaseView {

    /**
     * 获取prePayid成功
     *
     * @param dataBean
     */
    void getPrePayIdSuccess(PayMessageBean dataBean);

    /**
     * 获取prePayid失败
     *
     * @param errMessage
     */
    void getPrePayIdFailure(String errMessage);

}
