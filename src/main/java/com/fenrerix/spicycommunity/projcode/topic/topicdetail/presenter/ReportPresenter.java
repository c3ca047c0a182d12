/*
 * Sends a report about a thread or a comment and tells the report view whether it went through.
 * reportTpoic takes the typed message and the chosen reason from the view, adds the stored user
 * and hands everything to ReportModel. The model's callback is then mapped to reportSuccess or
 * reportFailure.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.data.bean.UserBean;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.model.ReportModel;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.IReportView;

import retrofit2.Call;

/**
 * <pre>
 *     desc   : 举报
 * </pre>
 */
public class ReportPresenter extends BasePresenter<IReportView, ReportModel> {
    public ReportPresenter(IReportView iBaseView, Context context) {
        super(iBaseView, context);
        // Set after super, so iBaseModel is non-null before reportTpoic can run.
        iBaseModel = new ReportModel();
    }

    /**
     * 举报帖子||评论
     *
     * @param id         帖子ID
     * @param reportType 举报类型
     */
    public void reportTpoic(String id, String reportType) {
        // Both values are read when the method is called, so whatever the view holds at that
        // moment is sent.
        final String message=iBaseView.getReportContent();
        final String select=iBaseView.getReportSelect();
        UserBean userBean= UserInfoManager.getUserInfo(context);

        iBaseModel.reportTopic(message,id,reportType,select,userBean, new MyCallBack() {
            @Override
            public void dealSuccess(Call call, Object bean) {
                iBaseView.reportSuccess();
            }

            // Failure and error both end in reportFailure after the base handling runs, so the
            // view has a single path for network and server problems.
            @Override
            public void dealFailure(Call call, String errorInfo) {
                super.dealFailure(call, errorInfo);
                iBaseView.reportFailure();
            }

            @Override
            public void dealError(Call call, String errorInfo) {
                super.dealError(call, errorInfo);
                iBaseView.reportFailure();
            }
        });
    }
}
