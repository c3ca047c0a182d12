/*
 * Callbacks a presenter uses to hand trend results to the screen: loaded trend and reply beans, a
 * delete error code, and success flags for deleting a reply and for publishing.
 */
package com.fenrerix.spicycommunity.projcode.my.trend.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.trend.mode.TrendBean;
import com.fenrerix.spicycommunity.projcode.my.trend.mode.TrendReplyBean;

public interface TrendView extends TBaseContract.BaseContractView {
    void updateData(TrendBean bean);
    void deleteTrend(int errorcode);
    void reply(TrendReplyBean bean);

    void deleteTrendReply(boolean isSuccess);

    void publishTrend(boolean isSuccess);
}
