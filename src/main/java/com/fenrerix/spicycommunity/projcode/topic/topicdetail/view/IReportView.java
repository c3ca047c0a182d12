package com.fenrerix.spicycommunity.projcode.topic.topicdetail.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;

/**
 * 举报
 */

public interface IReportView extends IBaseView {
    /**
     * 获取举报类型
     *
     * @return type
     */
    String getReportSelect();

    /**
     * 获取举报理由
     *
     * @return content
     */
    String getReportContent();

    /**
     * 举报成功
     */
    void reportSuccess();

    /**
     * 举报失败
     */
    void reportFailure();

}
