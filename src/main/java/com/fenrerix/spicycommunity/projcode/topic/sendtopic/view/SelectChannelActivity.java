/*
 * Lets the user pick a channel for a topic held in a SendTopicBean, upload the topic's images one
 * at a time, and then submit it. initView asks the presenter for all channels, and getAllChannel
 * flattens each group's forums into the adapter and into allList. Searching replaces the adapter
 * contents, and clearing the search box restores allList. Picking a channel enables the right-hand
 * submit text, which starts an upload chain at image 0; each uploadSinglePic success appends an id
 * and requests the next image until the last one triggers sendTopic. UpLoadPicDialog shows
 * progress and calls back onReload or onResend after failures.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.adapter.TopicSelectChannelAdapter;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SendTopicBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.presenter.SelectChannelPresenter;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;
import com.fenrerix.spicycommunity.widget.DeleteEditText;
import com.fenrerix.spicycommunity.widget.EmptyLayout;
import com.fenrerix.spicycommunity.widget.popupwindow.UpLoadPicDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择發言主題
 */

public class SelectChannelActivity extends BaseActivity<SelectChannelPresenter> implements ISelectChannelView, TopicSelectChannelAdapter.OnSelectChannelListener, UpLoadPicDialog.OnReloadClickListener {
    @BindView(R.id.search_edittext)
    DeleteEditText searchEdittext;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    //空页数
    @BindView(R.id.default_empty_layout)
    EmptyLayout defaultEmptyLayout;
    @BindView(R.id.tv_channel_name)
    TextView mTvChannelName;
    @BindView(R.id.ll_selected_channel)
    LinearLayout mLlSelectedChannel;
    /**
     * Created in getAdapter; getAllChannel and getSearchResult change its data list in place, and
     * afterTextChanged hands it allList.
     */
    private CommonAdapter<ChannelTagBean> channelCommonAdapter;
    /**
     * Flattened forums from getAllChannel, kept apart from the adapter's list, which search
     * results overwrite, so the full list can be shown again.
     */
    private List<ChannelTagBean> allList = new ArrayList<>();

    /**
     * Topic draft read from the "obj_data" extra; later steps set its channel id and picture ids
     * and read its image list.
     */
    private SendTopicBean sendTopicBean;
    private UpLoadPicDialog upLoadPicDialog;
    //当前正在上传的图片位置
    private int currentPosition;

    /**
     * Ids of uploaded images joined with commas in upload order; reset to empty each time submit
     * is pressed so a new chain starts clean.
     */
    private String picId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageChineseName() {
        return getResources().getString(R.string.topic_channel);
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_select_address;
    }

    @Override
    protected SelectChannelPresenter setPresenter() {
        return new SelectChannelPresenter(this, this);
    }

    @Override
    protected void initIntent(Bundle data) {
        if (data != null && data.containsKey("obj_data")) {
            sendTopicBean = (SendTopicBean) data.getParcelable("obj_data");
        }
    }

    @Override
    protected void initView() {
        // The selected-channel bar stays hidden and submit stays disabled until selectedChannel
        // runs.
        mLlSelectedChannel.setVisibility(View.GONE);
        defaultEmptyLayout.setOnDefaultClickListener(this);
        setRightTextClickState(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeTarget.setAdapter(baseAdapter);
        // Refresh and load-more are both off because the whole channel list comes from one
        // getAllChannel request.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        mPresenter.getAllChannel();
    }

    @Override
    protected void initListener() {
        searchEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isResponse = false;
                // With an empty search box the editor action is consumed and a hint is shown.
                // Otherwise only the search IME action or an Enter key event runs a search, always
                // for page 1.
                if (TextUtils.isEmpty(getSearchKey())) {
                    ToastUtils.showToast(getResources().getString(R.string.search_no_key));
                    isResponse = true;
                } else if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    mPresenter.getSearchResultChannel(getSearchKey(), 1);
                    isResponse = true;

                }

                return isResponse;
            }
        });
        searchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the search text puts the full channel list back, but only once allList
                // holds data.
                if (s.length() == 0 && allList != null && allList.size() > 0 && channelCommonAdapter != null) {
                    channelCommonAdapter.dataChange(allList);
                }
            }
        });
        right_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With images, e.g. 3, the upload starts at index 0 and the dialog shows progress
                // 1 of 3. With none, the topic is sent straight away.
                if (sendTopicBean.getImgFile() != null && sendTopicBean.getImgFile().size() > 0) {
                    currentPosition = 0;
                    picId = "";
                    mPresenter.uploadSingleImg(sendTopicBean.getImgFile().get(currentPosition).getImgUrl());

                    // The dialog is built once, sized by the image count at that moment, and is
                    // reused on later submits.
                    if (upLoadPicDialog == null) {
                        upLoadPicDialog = new UpLoadPicDialog(sendTopicBean.getImgFile().size(), SelectChannelActivity.this);
                        upLoadPicDialog.setOnReloadClickListener(SelectChannelActivity.this);
                    }
                    upLoadPicDialog.showPopAtLocation(right_text1, 0, 0, Gravity.CENTER);
                    upLoadPicDialog.setProgress(currentPosition + 1);
                } else {
                    mPresenter.sendTopic(sendTopicBean);
                }


            }
        });
    }

    public String getSearchKey() {
        return searchEdittext.getText().toString();
    }

    @Override
    protected MultiItemTypeAdapter getAdapter() {
        List<ChannelTagBean> list = new ArrayList<>();
        channelCommonAdapter = new TopicSelectChannelAdapter(this, R.layout.item_select_address, list, this);
        return channelCommonAdapter;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    protected String setLeftTitle() {
        return getResources().getString(R.string.topic_channel_title);
    }

    @Override
    protected String setRightTitle() {
        return getResources().getString(R.string.submit_topic);
    }

    /**
     * 点击选中频道
     *
     * @param searchChannelBean 选择的话题信息
     */
    @Override
    public void selectedChannel(ChannelTagBean searchChannelBean) {
        // Selecting any channel enables submit and writes that channel's fid into the draft.
        setRightTextClickState(true);
        sendTopicBean.setChannelId(searchChannelBean.getFid());
        mLlSelectedChannel.setVisibility(View.VISIBLE);
        // Html.fromHtml converts markup and entities in the name to plain text before it is shown.
        mTvChannelName.setText(Html.fromHtml(searchChannelBean.getName()).toString());
    }

    @Override
    public void showTopicSending() {

    }

    @Override
    public void showSendFailure() {
        // Switches the dialog to its resend state; its callback lands in onResend.
        if (upLoadPicDialog != null) {
            upLoadPicDialog.setReSendTopic();
        }
    }

    @Override
    public void showNoData() {
        super.showNoData();
        defaultEmptyLayout.setNoData();
    }

    @Override
    public void showCompleteAllData() {
        super.showCompleteAllData();
        defaultEmptyLayout.setComplete();
    }

    @Override
    public void showLoadFailMsg() {
        super.showLoadFailMsg();
        defaultEmptyLayout.setErrorRequst();
    }

    @Override
    public void showSendSuccess() {
        if (upLoadPicDialog != null) {
            upLoadPicDialog.dismissDialog();
        }
        // The activity finishes first, then SEND_RESULT is posted for any RxBusV2 subscribers.
        finish();
        // Posts SEND_RESULT with an empty payload to RxBusV2 subscribers once the topic is sent.
        RxBusV2.getInstance().post(RxCodeConstants.SEND_RESULT, "");
    }

    @Override
    public void getAllChannel(List<ChannelTagBean> channelTagBeanList) {
        // Groups with a null forums list are skipped. Every forum goes into both allList and the
        // adapter's own list, then a single notify refreshes the view.
        allList.clear();
        List<ChannelTagBean> list = channelCommonAdapter.getDatas();
        for (ChannelTagBean channelTagBean : channelTagBeanList) {
            if (channelTagBean.getForums() != null) {
                allList.addAll(channelTagBean.getForums());
                list.addAll(channelTagBean.getForums());
            }
        }
        channelCommonAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSearchResult(List<ChannelTagBean> channelTagBeanList) {
        // Search results replace the adapter contents entirely and leave allList untouched for
        // later restoring.
        List<ChannelTagBean> list = channelCommonAdapter.getDatas();
        list.clear();
        list.addAll(channelTagBeanList);
        channelCommonAdapter.notifyDataSetChanged();
    }

    @Override
    public void upLoadPic(boolean isSuccess, int position, String picId) {
        this.currentPosition = position;
        if (isSuccess) {
            this.picId += picId + ",";

            // For 3 images, position 2 is the last, so the draft is sent and the dialog closed;
            // positions 0 and 1 only advance progress to 1 or 2.
            if (position == sendTopicBean.getImgFile().size() - 1) {
                sendTopicBean.setPicId(this.picId);
                mPresenter.sendTopic(sendTopicBean);
                upLoadPicDialog.dismissDialog();
            } else {
                upLoadPicDialog.setProgress(position + 1);
            }
        } else {
            upLoadPicDialog.showPopAtLocation(right_text1, 0, 0, Gravity.CENTER);
            upLoadPicDialog.setReload();
        }
    }

    @Override
    public void uploadSinglePic(boolean isSuccess, String picId) {

        if (isSuccess) {
            this.picId += picId + ",";
            int len = sendTopicBean.getImgFile().size();
            // Trace with 3 images: success at index 0 gives "a," and then requests index 1 with
            // progress 2. Success at index 2 gives "a,b,c,", trimmed to "a,b,c" and sent.
            if (currentPosition < len - 1) {
                currentPosition++;
                mPresenter.uploadSingleImg(sendTopicBean.getImgFile().get(currentPosition).getImgUrl());
                upLoadPicDialog.setProgress(currentPosition + 1);
            } else if (currentPosition == len - 1) {
                // The substring drops the trailing comma; picId is never empty here because this
                // branch follows an append.
                sendTopicBean.setPicId(this.picId.substring(0, this.picId.length() - 1));
                mPresenter.sendTopic(sendTopicBean);
                upLoadPicDialog.setSendTopic();
            }
        } else {
            // A failure leaves currentPosition unchanged, so onReload retries the same image
            // rather than restarting.
            upLoadPicDialog.setReload();
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        // Retry from the empty layout fetches the full channel list again.
        mPresenter.getAllChannel();
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    public void onResend() {
        // Resends the same draft, which already carries the channel id and picture ids from the
        // finished upload chain.
        mPresenter.sendTopic(sendTopicBean);
    }

    @Override
    public void onReload() {
        // Re-uploads the image that failed at currentPosition, and the chain continues from it
        // through uploadSinglePic.
        mPresenter.uploadSingleImg(sendTopicBean.getImgFile().get(currentPosition).getImgUrl());
        upLoadPicDialog.setProgress(currentPosition + 1);
    }
}
