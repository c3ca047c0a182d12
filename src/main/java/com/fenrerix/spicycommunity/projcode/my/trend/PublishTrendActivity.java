/*
 * Screen for writing a text post with at most one picture and submitting it through
 * TrendPresenter. A draft passed in the intent fills in the text, and a photo picked in the dialog
 * sets mPicPath and the preview. The right title button checks the text and calls publishTrend.
 * The presenter's publishTrend(boolean) callback then sets the published flag, deletes the draft
 * the page came from and closes the page. On destroy, any non-empty text that was not published is
 * saved as a draft.
 */
package com.fenrerix.spicycommunity.projcode.my.trend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.TBaseActivity;
import com.fenrerix.spicycommunity.projcode.filemanager.DraftManager;
import com.fenrerix.spicycommunity.projcode.my.draft.model.DraftBean;
import com.fenrerix.spicycommunity.projcode.my.trend.mode.TrendBean;
import com.fenrerix.spicycommunity.projcode.my.trend.mode.TrendReplyBean;
import com.fenrerix.spicycommunity.projcode.my.trend.presenter.TrendPresenter;
import com.fenrerix.spicycommunity.projcode.my.trend.view.TrendView;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.widget.popupwindow.PhotoSelectDialog;

import java.util.List;

/**
 * 发布动态（文字和一张图片）；从草稿箱进入时 "obj_data" 带着草稿（type 2），发布成功后删除该草稿，未发布的内容退出时存为草稿
 */
public class PublishTrendActivity extends TBaseActivity<TrendPresenter> implements TrendView, PhotoSelectDialog.OnGetSuccessResult {

    /**
     * Non-null only when the page is opened from a draft; the same object is deleted after
     * publishing or updated and saved again on exit.
     */
    private DraftBean mDraftBean;
    private EditText mEtContent;
    private ImageView mIvPic;
    private PhotoSelectDialog mPhotoSelectDialog;
    /**
     * Path of the one picked photo; while it stays null the presenter publishes text only.
     */
    private String mPicPath;
    /**
     * Set only after a successful publish, so that onDestroy does not save the posted text as a
     * draft.
     */
    private boolean mPublished;

    @Override
    public String getPageChineseName() {
        return getString(R.string.publish_trend_title);
    }

    @Override
    protected String setLeftTitle() {
        return getString(R.string.publish_trend_title);
    }

    @Override
    protected String setRightTitle() {
        return getString(R.string.publish_trend_submit);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        if (bundle != null) {
            mDraftBean = (DraftBean) bundle.getSerializable(StartActivityUtils.OBJ_DATA);
        }
    }

    @Override
    protected BasePresenter setPresenter() {
        mPresenter = new TrendPresenter(this);
        return null;
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_publish_trend;
    }

    @Override
    protected void initView() {
        mEtContent = (EditText) findViewById(R.id.et_trend_content);
        if (mDraftBean != null) {
            mEtContent.setText(mDraftBean.getContent());
        }
        mIvPic = (ImageView) findViewById(R.id.iv_trend_pic);
        mPhotoSelectDialog = new PhotoSelectDialog(this, this, 1);
    }

    @Override
    protected void initListener() {
        mIvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoSelectDialog.showPopAtLocation(mIvPic, 0, 0, Gravity.BOTTOM);
            }
        });
    }

    @Override
    public void getSuccessResult(int reqeustCode, List<PhotoInfo> resultList) {
        // Only the first photo is used; a null or empty result keeps the earlier choice.
        if (resultList != null && !resultList.isEmpty()) {
            mPicPath = resultList.get(0).getPhotoPath();
            GlideUtils.disPlayLocalImage(this, mPicPath, mIvPic);
        }
    }

    @Override
    public void rightTextClick(View v) {
        String content = mEtContent.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input counts as empty and nothing is sent;
        // a picture without text cannot be published.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(R.string.publish_trend_empty);
            return;
        }
        mLoadingDialog.showDialog(getString(R.string.publish_trend_title));
        mPresenter.publishTrend(content, mPicPath);
    }

    @Override
    public void publishTrend(boolean isSuccess) {
        // On failure the page stays open with its text, so leaving later still saves that text as
        // a draft.
        if (!isSuccess) {
            ToastUtils.showToast(R.string.publish_trend_failed);
            return;
        }
        mPublished = true;
        if (mDraftBean != null) {
            DraftManager.deleteSingleDraft(this, mDraftBean);
        }
        ToastUtils.showToast(R.string.publish_trend_success);
        finish();
    }

    @Override
    protected void onDestroy() {
        // 未发布的内容存为草稿（type 2），从草稿进入的沿用原草稿
        String content = mEtContent == null ? "" : mEtContent.getText().toString().trim();
        if (!mPublished && !TextUtils.isEmpty(content)) {
            DraftBean draft = mDraftBean;
            if (draft == null) {
                draft = new DraftBean();
                // A new draft takes the current draft count from DraftManager as its id.
                draft.setId(DraftManager.getDraftCount(this));
            }
            draft.setType(2);
            // This also overwrites the type and content of a draft opened from the draft box
            // before it is passed to addSingleDraft.
            draft.setContent(content);
            DraftManager.addSingleDraft(this, draft);
        }
        super.onDestroy();
    }

    /**
     * Left empty: this page uses only the publish callback of TrendView.
     */
    @Override
    public void updateData(TrendBean bean) {
    }

    @Override
    public void deleteTrend(int errorcode) {
    }

    @Override
    public void reply(TrendReplyBean bean) {
    }

    @Override
    public void deleteTrendReply(boolean isSuccess) {
    }
}
