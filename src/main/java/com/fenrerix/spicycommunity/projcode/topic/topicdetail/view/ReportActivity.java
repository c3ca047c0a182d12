/*
 * Lets the user report a post or a user. The target id and report type come from the launch
 * bundle, and the reasons are added as radio buttons at runtime. Submitting shows a progress
 * dialog and passes the id and type to ReportPresenter.reportTpoic. The chosen reason and the
 * typed text are exposed through the IReportView getters. The presenter's outcome arrives in
 * reportSuccess, which closes the page, or in reportFailure, which keeps it open; both hide the
 * dialog.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.model.ReportModel;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.presenter.ReportPresenter;
import com.fenrerix.spicycommunity.utils.ToastUtils;

/**
 * 举报帖子或用户：举报对象放在 "id"，类型放在 "reportType"（thread、user）
 */
public class ReportActivity extends BaseActivity<ReportPresenter> implements IReportView {

    /**
     * Order matters: button i gets id i + 1, so getReportSelect maps a checked id back to
     * REASONS[id - 1].
     */
    private static final String[] REASONS = {ReportModel.REPORT_1, ReportModel.REPORT_2,
            ReportModel.REPORT_3, ReportModel.REPORT_4, ReportModel.REPORT_5};

    private String mId;
    private String mReportType;
    private RadioGroup mRgReason;
    private EditText mEtContent;

    @Override
    public String getPageChineseName() {
        return getString(R.string.denounce);
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.denounce);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        // Without a bundle, mId and mReportType stay null and are still passed on submit.
        if (bundle != null) {
            mId = bundle.getString("id");
            mReportType = bundle.getString("reportType");
        }
    }

    @Override
    protected ReportPresenter setPresenter() {
        return new ReportPresenter(this, this);
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        mRgReason = (RadioGroup) findViewById(R.id.rg_report_reason);
        mEtContent = (EditText) findViewById(R.id.et_report_content);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1, so the third reason gets id 3 and is read back as REASONS[2].
            button.setId(i + 1);
            button.setText(REASONS[i]);
            mRgReason.addView(button);
        }
        // Preselects the first reason, id 1, so the group starts with a checked button for
        // getReportSelect to map.
        mRgReason.check(1);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_report_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shown here stays up until reportSuccess or reportFailure hides it.
                showProgress();
                mPresenter.reportTpoic(mId, mReportType);
            }
        });
    }

    @Override
    public String getReportSelect() {
        // getCheckedRadioButtonId returns an id set in initView, and subtracting 1 gives the array
        // index; for example, id 1 maps to REPORT_1.
        return REASONS[mRgReason.getCheckedRadioButtonId() - 1];
    }

    @Override
    public String getReportContent() {
        // Trimmed, so input made only of spaces becomes an empty string.
        return mEtContent.getText().toString().trim();
    }

    @Override
    public void reportSuccess() {
        hideProgress();
        ToastUtils.showToast(R.string.trend_teport);
        // Only success closes the page; after a failure the user stays on it and can submit again.
        finish();
    }

    @Override
    public void reportFailure() {
        hideProgress();
        ToastUtils.showToast(R.string.denounce_failure);
    }
}
