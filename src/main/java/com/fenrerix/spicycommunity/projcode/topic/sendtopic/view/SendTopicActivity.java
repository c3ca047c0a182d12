/*
 * Lets the user compose and publish a topic made of a title, body text, image or video
 * attachments, up to three tags, an optional address and a board. initIntent restores the post
 * type, draft or tag, board id and video path; initView then builds the attachment and tag lists
 * and asks the presenter for the saved draft and the recommended tags. The results come back
 * through the ISendTopicView callbacks such as loadDraft and showRecommTag. Publishing validates
 * the fields, packs them into a SendTopicBean and hands it to the presenter. Per-image upload
 * results arrive in uploadSinglePic and the final result in sendTopic. Leaving the screen with
 * text entered offers a draft-save dialog.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.TextWatcher.EdittextWordCountWatcher;
import com.fenrerix.spicycommunity.projcode.adapter.SendTopicPhotoAdapter;
import com.fenrerix.spicycommunity.projcode.adapter.SendTopicRecommTagAdapter;
import com.fenrerix.spicycommunity.projcode.filemanager.DraftManager;
import com.fenrerix.spicycommunity.projcode.home.category.ForumCategoryActivity;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.home.video.VideoHelper;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.my.draft.model.DraftBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.AddressBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.SendTopicBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.TagBean;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.presenter.SendTopicPresenter;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.utils.LogUtil;
import com.fenrerix.spicycommunity.utils.SoftUtil;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;
import com.fenrerix.spicycommunity.widget.EmptyLayout;
import com.fenrerix.spicycommunity.widget.dialog.LoadingDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.DraftSaveDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.PhotoSelectDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.UpLoadPicDialog;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SendTopicActivity extends BaseActivity<SendTopicPresenter> implements ISendTopicView, PhotoSelectDialog.OnGetSuccessResult, SendTopicPhotoAdapter.OnClickPhotoItemListener, SendTopicRecommTagAdapter.OnClickTagItemListener, DraftSaveDialog.OnClickSaveDraftListener, UpLoadPicDialog.OnReloadClickListener, AMapLocationListener, BasePopupWindow.OnDismissDialogListener {
    /**
     * Caps the number of photos. Once the list holds nine real images, no empty add slot is
     * appended after them. The same cap is passed to PhotoSelectDialog.
     */
    private final int MAX_ATTACH_COUNT = 9;
    @BindView(R.id.topic_title)
    EditText topicTitle;
    @BindView(R.id.topic_content)
    EditText topicContent;
    @BindView(R.id.topic_pic_container)
    RecyclerView topicPicContainer;
    @BindView(R.id.topic_address)
    TextView topicAddress;
    @BindView(R.id.topic_address_container)
    RelativeLayout topicAddressContainer;
    @BindView(R.id.selected_tagContainer)
    LinearLayout selectedTagContainer;
    @BindView(R.id.save_draf_tv)
    TextView saveDrafTv;
    @BindView(R.id.topic_plate)
    TextView topicPlate;
    @BindView(R.id.select_plate_rl)
    RelativeLayout selectPlateRl;
    @BindView(R.id.tag_list)
    RecyclerView tagList;
    @BindView(R.id.default_empty_layout)
    EmptyLayout mDefaultEmptyLayout;
    /**
     * Board id the topic goes to. checkData refuses to publish while it is empty. It is filled
     * from the saved state, from the draft if still empty, or from the 1011 result of the board
     * picker.
     */
    private String mFid;


    PhotoSelectDialog photoSelectDialog;
    private SendTopicPhotoAdapter picsAdapter;
    private CommonAdapter<TagBean> tagAdapter;
    /**
     * Attachment list shown in the photo strip. initPicsContainer replaces it with an ArrayList
     * and hands that list to picsAdapter. An ImageBean with an empty URL acts as the add slot, and
     * packageData and saveDraft drop it.
     */
    List<ImageBean> mDatas = new CopyOnWriteArrayList<>();
    private DraftSaveDialog draftSaveDialog;
    private DraftBean draftBean;
    private TagBean mTag;
    /**
     * Index into sendTopicBean.getImgFile() of the image currently being uploaded. uploadSinglePic
     * and onReload both read it.
     */
    private int currentPosition;
    private SendTopicBean sendTopicBean;
    private UpLoadPicDialog upLoadPicDialog;
    private AMapLocationClient mapLocationClient;

    private AMapLocationClientOption mLocationOption = null;

    /**
     * Collects the uploaded image ids as a comma-terminated string, for example "a,b,c," after
     * three uploads.
     */
    private String picId = "";
    /**
     * plateString is the board name shown at start, taken from the saved state or the draft. plate
     * is set only by the board picker result and is the name written into drafts.
     */
    private String plate, plateString;

    private String mVideoPath;
    /**
     * POST_TYPE_IMAGE or POST_TYPE_VIDEO. Defaults to image.
     */
    private int mPostType = POST_TYPE_IMAGE;
    public static final int POST_TYPE_IMAGE = 11;
    public static final int POST_TYPE_VIDEO = 12;

    @Override
    public String getPageChineseName() {
        return "发布帖子";
    }


    @Override
    protected String setCenterTitle() {
        return "发帖";
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_send_topic;
    }

    @Override
    protected SendTopicPresenter setPresenter() {
        return new SendTopicPresenter(this, this);
    }

    @Override
    protected void initIntent(Bundle savedInstanceState) {
        // All state is read from the bundle passed in here. When it is null, the defaults stay: an
        // image post with no draft, tag, board or video.
        if (savedInstanceState != null) {
            mPostType = savedInstanceState.getInt("int_data", POST_TYPE_IMAGE);
            if (savedInstanceState.containsKey("obj_data")) {

                // The same "obj_data" key can hold either a DraftBean or a TagBean. A failed cast
                // to DraftBean falls back to reading it as the preselected tag.
                try {//草稿
                    draftBean = (DraftBean) savedInstanceState.getSerializable("obj_data");
                } catch (Exception e) {
                    mTag = (TagBean) savedInstanceState.getSerializable("obj_data");

                }
            }
            if (savedInstanceState.containsKey("string_data")) {//fid，视频帖时是视频路径
                mFid = mPostType == POST_TYPE_VIDEO ? null : savedInstanceState.getString("string_data");
                plateString = savedInstanceState.getString("string_name");
                mVideoPath = mPostType == POST_TYPE_VIDEO ? savedInstanceState.getString("string_data") : null;
            }
        }

    }

    @Override
    protected void initView() {
        mDefaultEmptyLayout.setOnDefaultClickListener(this);
        photoSelectDialog = new PhotoSelectDialog(this, this, MAX_ATTACH_COUNT);
        photoSelectDialog.setOnDismissDialogListener(this);
        setRightTextClickState(true);
        // The photo adapter is built before the draft request, because initDraft writes into
        // mDatas and notifies picsAdapter.
        initPicsContainer();
        initTag();
        initRecommTag();

        mPresenter.getDraft();
        new EdittextWordCountWatcher(10000, topicTitle, this);
        // A board name restored in initIntent is shown straight away; initDraft may overwrite the
        // label later.
        if (!TextUtils.isEmpty(plateString)) {
            topicPlate.setText(plateString);
        }
    }

    /**
     * 初始化草稿
     */
    private void initDraft() {
        // Applies a loaded draft to the screen. The post type and video path come from the draft,
        // while the board id and board name from the intent win over the draft's values when
        // present.
        if (draftBean != null) {
            // The draft stores mPostType: POST_TYPE_VIDEO maps to a video post, any other value to
            // an image post.
            mPostType = draftBean.getPost_type() == POST_TYPE_VIDEO ? POST_TYPE_VIDEO : POST_TYPE_IMAGE;
            if (mPostType == POST_TYPE_VIDEO) {
                if (draftBean.getImageBeanList() != null && !draftBean.getImageBeanList().isEmpty()) {
                    // For a video draft, the first stored bean's URL is the video path.
                    mVideoPath = draftBean.getImageBeanList().get(0).getImgUrl();
                }
            }
            topicTitle.setText(draftBean.getTitle());
            topicContent.setText(draftBean.getContent());
            topicPlate.setText(draftBean.getPlate());
            if (TextUtils.isEmpty(mFid)) {
                mFid = draftBean.getmFid();
            }
            if (TextUtils.isEmpty(plateString)) {
                plateString = draftBean.getPlate();
            }
            topicPlate.setText(plateString);
            // The draft's images replace the current list, and an empty bean is appended as the
            // add slot. If the draft already holds nine images, this still appends a tenth entry.
            mDatas.clear();
            mDatas.addAll(draftBean.getImageBeanList());
            mDatas.add(new ImageBean());
            picsAdapter.notifyDataSetChanged();
            List<TagBean> tagIds = draftBean.getTagBeanList();
            if (tagIds != null && tagIds.size() > 0) {
                selectedTagContainer.setVisibility(View.VISIBLE);
                // Every draft tag is added as a removable view. showRecommTag later removes these
                // tags from the recommended grid so they do not appear twice.
                for (TagBean tagBean : tagIds) {
                    selectedTagContainer.addView(initTagView(tagBean));
                }
            }
        }
    }

    /**
     * Sets up a high-accuracy location client with an interval of 200000 and this activity as
     * listener. Each fix goes to onLocationChanged.
     */
    private void initLocation() {
        //初始化client
        mLocationOption = new AMapLocationClientOption();
        mapLocationClient = new AMapLocationClient(SendTopicActivity.this);
        mapLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(200000);
        mapLocationClient.setLocationOption(mLocationOption);
        mapLocationClient.startLocation();
    }

    private void initTag() {
        // The tag passed in at start is shown as selected right away; initTagView never lets the
        // user remove it.
        if (mTag != null) {
            selectedTagContainer.setVisibility(View.VISIBLE);
            selectedTagContainer.addView(initTagView(mTag));
        }
    }

    /**
     * 初始化帖子图片
     */
    private void initPicsContainer() {
        // An image post starts with only the add slot. A video post starts with one bean whose URL
        // is the video path, or empty if there is no video yet. onActivityResult later fills in or
        // clears that first bean.
        mDatas = new ArrayList<>();
        if (mPostType == POST_TYPE_IMAGE) {
            mDatas.add(new ImageBean());
        } else {
            if (!TextUtils.isEmpty(mVideoPath)) {
                ImageBean bean = new ImageBean();
                bean.setImgUrl(mVideoPath);
                mDatas.add(0, bean);
            } else {
                mDatas.add(new ImageBean());
            }
        }
        picsAdapter = new SendTopicPhotoAdapter(this, R.layout.item_topic_img, mPostType, mDatas, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicPicContainer.setLayoutManager(linearLayoutManager);
        topicPicContainer.setAdapter(picsAdapter);
    }

    /**
     * 初始化推荐标签
     */
    private void initRecommTag() {
        List<TagBean> mDatas = new ArrayList<>();
        // Starts with an empty list and a four-column grid; showRecommTag fills it when the
        // presenter answers.
        tagAdapter = new SendTopicRecommTagAdapter(this, R.layout.layout_item, mDatas, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        tagList.setLayoutManager(gridLayoutManager);
        tagList.setAdapter(tagAdapter);
        mPresenter.getRecommTag();
    }

    /**
     * 帖子选中的标签
     */
    private View initTagView(final TagBean tagBean) {
        // Builds one selected-tag chip. The TagBean is stored under view_bind_data, and
        // getSelectCircleID and selectMoreCircle read it back from there.
        View view = getLayoutInflater().inflate(R.layout.layout_item_selected, null);
        TextView textView = (TextView) view.findViewById(R.id.text_item);
        textView.setText(Html.fromHtml(tagBean.getTagname()).toString());
        view.setTag(R.id.view_bind_data, tagBean);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagBean tagBean = (TagBean) v.getTag(R.id.view_bind_data);
                // A tap removes the chip unless it is the fixed mTag. Removed tags whose recommend
                // value is not "0" go back to the front of the recommended grid.
                if (mTag == null || !mTag.equals(tagBean)) {
                    selectedTagContainer.removeView(v);
                    if(!tagBean.getRecommend().equals("0")){
                        tagAdapter.addItem(tagBean, 0);
                    }
                }
                setRightTextClickState(checkDataCanSend());
            }
        });
        return view;
    }

    @Override
    protected void initListener() {
        right_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish button is disabled and a loading dialog shown before validation.
                // Every failure path re-enables the button and closes the dialog so the user can
                // correct the input and try again.
                setRightTextClickState(false);
                mLoadingDialog = new LoadingDialog(SendTopicActivity.this, "发布中...");
                mLoadingDialog.showDialog();
                if (TextUtils.isEmpty(mFid)) {
                    if (!checkData()) {
                        setRightTextClickState(true);
                        mLoadingDialog.dismiss();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("obj_data", packageData());
                    StartActivityUtils.StartActivity(bundle, SendTopicActivity.this, SelectChannelActivity.class);
                } else {
                    if (!checkData()) {
                        setRightTextClickState(true);
                        mLoadingDialog.dismiss();
                        return;
                    }
                    sendTopicBean = packageData();
                    sendTopicBean.setChannelId(mFid);
                    // Resets the upload counters so that the per-image callbacks in
                    // uploadSinglePic start again from the first image, even after an earlier
                    // failed attempt.
                    picId = "";
                    currentPosition = 0;
                    mPresenter.sendThread(sendTopicBean);
                }
            }
        });
        saveDrafTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftUtil.hideSoftKeyboard(SendTopicActivity.this, topicTitle);
                SoftUtil.hideSoftKeyboard(SendTopicActivity.this, topicContent);
                // The save-draft text needs both a title and content. The back-key path uses the
                // looser canSaveDraft instead.
                if (canSaveDraftByTv()) {
                    saveDraft();
                }
            }
        });
        selectPlateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftUtil.hideSoftKeyboard(SendTopicActivity.this, topicTitle);
                SoftUtil.hideSoftKeyboard(SendTopicActivity.this, topicContent);
                Intent intent = new Intent(SendTopicActivity.this, ForumCategoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("string_data", topicPlate.getText().toString());
                intent.putExtras(bundle);
                // Request code 1000 is shared by several result screens. onActivityResult uses the
                // result code to tell the address, tag and board results apart.
                startActivityForResult(intent, 1000);

            }
        });
        // RxBus event SEND_RESULT with a String payload closes this screen.
        RxBusV2.getInstance().toObservable(RxCodeConstants.SEND_RESULT, String.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object object) {
                finish();
            }

            @Override
            public boolean unregister(Observable observable) {
                return false;
            }
        });
        // Subscribes to the attachment-removal events so that a photo deleted elsewhere also
        // leaves this list.
        registerObservable();
    }


    @Override
    protected String setLeftTitle() {
        return "放弃";
    }

    @Override
    protected int setLeftDrawable() {
        return -1;
    }


    @Override
    protected String setRightTitle() {
        return "发布";
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.topic_address})
    public void onClick() {
        StartActivityUtils.startActivityForResult(null, SendTopicActivity.this, SelectAddressActivity.class);
    }

    @Override
    public void loadDraft(DraftBean draftBean) {
        this.draftBean = draftBean;
        initDraft();
    }

    @Override
    public void showSendTopic() {

    }

    @Override
    public void showSendSuccess() {
    }

    @Override
    public void showFailure() {

    }

    @Override
    public void showRecommTag(List<TagBean> recommTag) {
        // Replaces the grid data in place with the server's tags plus one trailing empty TagBean.
        // Tags already selected from the draft or through mTag are then removed, so none shows as
        // both selected and recommended.
        List<TagBean> mDatas = tagAdapter.getDatas();
        mDatas.clear();
        mDatas.addAll(recommTag);
        mDatas.add(new TagBean());
        if (draftBean != null && draftBean.getTagBeanList() != null) {
            for (TagBean tagBean : draftBean.getTagBeanList()) {
                ((SendTopicRecommTagAdapter) tagAdapter).removeTag(tagBean);
            }
        }
        if (mTag != null) {
            ((SendTopicRecommTagAdapter) tagAdapter).removeTag(mTag);
        }
        mDefaultEmptyLayout.setComplete();
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRecommFailure() {
        mDefaultEmptyLayout.setErrorRequst();
    }

    @Override
    public void showNoData() {
        super.showNoData();
        mDefaultEmptyLayout.setNoData();
    }

    @Override
    public void showSaveDraftSuccess() {
        ToastUtils.showToast("保存草稿成功");
        finish();
    }

    @Override
    public void showSaveDraftFailure() {
        ToastUtils.showToast("保存草稿失败");
    }

    /**
     * 单个上传
     */
    @Override
    public void uploadSinglePic(boolean result, String picId) {
        // Each success appends the returned id and starts the next image, updating the progress to
        // the 1-based count. With three images: at position 0 it advances to 1 and shows 2, then
        // to 2 and shows 3. At 2, which equals len - 1, the id string is attached and the topic
        // itself is sent.
        if (result) {
            this.picId += picId + ",";
            int len = sendTopicBean.getImgFile().size();
            if (currentPosition < len - 1) {
                currentPosition++;
                mPresenter.uploadSingleImg(sendTopicBean.getImgFile().get(currentPosition).getImgUrl());
                upLoadPicDialog.setProgress(currentPosition + 1);
            } else if (currentPosition == len - 1) {
                upLoadPicDialog.setSendTopic();
                sendTopicBean.setPicId(this.picId);
                mPresenter.sendTopic(sendTopicBean);
            }
        } else {
            // On a failed upload, currentPosition stays put, so onReload retries the same image.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            upLoadPicDialog.setReload();
        }
    }

    /**
     * 发布帖子
     */
    @Override
    public void sendTopic(boolean isSuccess, String message, HomeTopicBean homeTopicBean) {
        // Both dialogs are closed and the server message shown whatever the outcome. Only failure
        // keeps the screen open, with the publish button re-enabled.
        if (upLoadPicDialog != null) {
            upLoadPicDialog.dismissDialog();
            upLoadPicDialog = null;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        ToastUtils.showToast(message);
        if (isSuccess) {
            // A published topic replaces its draft, so the draft is deleted before the detail
            // screen opens.
            if (draftBean != null) {
                mPresenter.deleteDraft(draftBean);
            }
            if (homeTopicBean != null) {
                Intent intent = new Intent(this, TopicDetailActivity.class);
                intent.putExtra("obj_data", homeTopicBean);
                startActivity(intent);
            }
            finish();
        } else {
            setRightTextClickState(true);
        }
    }

    /**
     * 获取板块信息
     */
    @Override
    public void getPlate(boolean isSuccess, String message) {
        if (isSuccess) {
            Gson gson = new Gson();
            TopicPlateBean topicPlateBean = gson.fromJson(message, TopicPlateBean.class);
        } else {
            LogUtil.eLog("getPlate: " + message);
        }
    }

    @Override
    public void getSuccessResult(int reqeustCode, List<PhotoInfo> resultList) {
        // Only camera and gallery results change the list. The add slot is removed first, new
        // photos are appended, and the slot is re-added if there is room. For example, three
        // photos plus the slot with two picked gives five photos plus the slot. At nine photos, no
        // slot is added.
        if (reqeustCode == PhotoSelectDialog.REQUEST_CODE_CAMERA || reqeustCode == PhotoSelectDialog.REQUEST_CODE_GALLERY) {
            if (picsAdapter != null) {
                if (resultList != null && !resultList.isEmpty()) {
                    List<ImageBean> imageBeanList = picsAdapter.getDatas();
                    imageBeanList.remove(imageBeanList.size() - 1);
                    for (PhotoInfo photoInfo : resultList) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.setImgUrl(photoInfo.getPhotoPath());
                        imageBean.setHeight(photoInfo.getHeight());
                        imageBean.setWidth(photoInfo.getWidth());
                        // A photo is skipped when the list already holds one equal to it by
                        // ImageBean.equals, so picking it again adds no duplicate.
                        if (!imageBeanList.contains(imageBean)) {
                            imageBeanList.add(imageBean);
                        }
                    }
                    if (imageBeanList.size() < MAX_ATTACH_COUNT) {
                        imageBeanList.add(new ImageBean());
                    }
                    picsAdapter.notifyDataSetChanged();
                }
            }
            // Subscribes to removal events again after each pick.
            registerObservable();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 2003 result sets the video path from one of two extras, depending on result_type,
        // and shows it in the first list item. The 2004 result swaps the first item for an empty
        // add slot.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2003:
                    if (data != null) {
                        //录制结果
                        int type = data.getIntExtra("result_type", 0);
                        //返回的录制时间
                        long time = 0;
                        if (type == 4001) {
                            time = data.getLongExtra("start_time", 0);
                            mVideoPath = data.getStringExtra("crop_path");
                        } else if (type == 4002) {
                            mVideoPath = data.getStringExtra("output_path");
                        }
                        picsAdapter.getDatas().get(0).setImgUrl(mVideoPath);
                        picsAdapter.notifyDataSetChanged();
                    } else {
                        if (0 == resultCode)
                            Toast.makeText(SendTopicActivity.this, "用户取消录制", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2004:
                    picsAdapter.removeItem(0);
                    picsAdapter.addItem(new ImageBean());
                    picsAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

        // This block runs separately from the switch above. The data extras are read without a
        // null check for the address and board results.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            AddressBean addressBean = (AddressBean) data.getExtras().getSerializable("obj_data");
            topicAddress.setText(addressBean.getAddressLocation());
            topicAddress.setTag(R.id.view_bind_data, addressBean);
        } else if (requestCode == 1000 && resultCode == AllTagActivity.TAG_RESULT_CODE) {
            if (data != null) {
                List<TagBean> tagBeanList = (List<TagBean>) data.getExtras().getSerializable("obj_data");
                initSeletedTag(tagBeanList);
            }
        } else if (requestCode == 1000 && resultCode == 1011) {
            ChannelTagBean bean = (ChannelTagBean) data.getExtras().getSerializable("obj_data");
            LogUtil.eLog("channel" + bean.getName() + " " + bean.getName() + " " + bean.getFid());
            mFid = bean.getFid();
            if (bean.getName() == null) {
                plate = bean.getName();
            } else {
                plate = bean.getName();
            }
            topicPlate.setText(plate);

        }
    }

    /**
     * 初始化已选的TAG
     */
    private void initSeletedTag(List<TagBean> tagBeanList) {
        // Rebuilds the selected chips from the tag screen's list. Tags flagged as deleted go back
        // to the recommended grid with their flag cleared instead of becoming chips.
        if (tagBeanList != null) {
            selectedTagContainer.removeAllViews();
            for (TagBean tagBean : tagBeanList) {
                if (tagBean.isDelete()) {
                    tagAdapter.addItem(tagBean, 0);
                    tagBean.setDelete(false);
                } else {
                    selectedTagContainer.setVisibility(View.VISIBLE);
                    selectedTagContainer.addView(initTagView(tagBean));
                    setRightTextClickState(checkDataCanSend());
                }
            }
        }
    }

    /**
     * 封装帖子
     */
    private SendTopicBean packageData() {

        // Builds the publish payload from the current UI. Beans with an empty URL, such as the add
        // slot, are left out. The tag ids come from the chip views in their display order.
        String title = topicTitle.getText().toString();
        String content = topicContent.getText().toString();
        AddressBean addressBean = (AddressBean) topicAddress.getTag(R.id.view_bind_data);
        List<ImageBean> imageBeanList = picsAdapter.getDatas();
        List<ImageBean> imageBeen = new ArrayList<>();
        for (ImageBean img : imageBeanList) {
            if (!TextUtils.isEmpty(img.getImgUrl())) {
                imageBeen.add(img);
            }
        }
        SendTopicBean sendTopicBean = new SendTopicBean();
        sendTopicBean.setTitle(title);
        sendTopicBean.setContent(content);
        sendTopicBean.setAddressBean(addressBean);
        sendTopicBean.setImgFile(imageBeen);
        sendTopicBean.setVideoPath(mVideoPath);
        List<TagBean> circleIDs = getSelectCircleID();
        List<String> tagIds = new ArrayList<>();
        for (TagBean tagBean : circleIDs) {
            tagIds.add(tagBean.getTagid());
        }
        sendTopicBean.setCircleID(tagIds);
        return sendTopicBean;
    }

    /**
     * Always returns true, so every setRightTextClickState(checkDataCanSend()) call enables the
     * publish button.
     */
    private boolean checkDataCanSend() {
        return true;
    }

    private boolean checkData() {
        LogUtil.eLog("topic_content", topicContent.getText().toString());
        // Checks run in order, and only the first failure is shown: board, title, empty content,
        // then trimmed content shorter than two characters. For example, content "  a " trims to
        // "a", length 1, and is rejected.
        if (TextUtils.isEmpty(mFid)) {
            Toast.makeText(this, "请选择板块", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(topicTitle.getText().toString())) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(topicContent.getText().toString())) {
            Toast.makeText(this, "请输入帖子内容", Toast.LENGTH_SHORT).show();
            return false;
        } else if (topicContent.getText().toString().trim().length() < 2) {
            Toast.makeText(this, String.format(getResources().getString(R.string.edit_min_length), 2), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 获取选中的圈子ID
     */
    private List<TagBean> getSelectCircleID() {
        // Reads the TagBean stored on each chip in container order, so it returns an empty list
        // when no chips are shown.
        List<TagBean> cicles = new ArrayList<>();
        for (int i = 0; i < selectedTagContainer.getChildCount(); i++) {
            View view = selectedTagContainer.getChildAt(i);
            TagBean tagBean = (TagBean) view.getTag(R.id.view_bind_data);
            cicles.add(tagBean);
        }
        return cicles;
    }


    /**
     * 添加图片
     */
    @Override
    public void clickPhotoItem(
    ) {
        // Image posts open the album picker, whose result arrives in getSuccessResult. Video posts
        // start recording, and that result arrives in onActivityResult.
        if (mPostType == POST_TYPE_IMAGE) {

            photoSelectDialog.performAblumnClick();
        } else {
            VideoHelper.startRecord(this);
        }
    }


    /**
     * 推荐标签
     */
    @Override
    public void clickTagItem(TagBean tagBean) {
        // At most three tags can be selected. A fourth tap only shows a toast and leaves the grid
        // unchanged.
        if (selectedTagContainer.getChildCount() == 3) {
            ToastUtils.showToast(getResources().getString(R.string.must_circle));
        } else {
            tagAdapter.removeItem(tagBean);
            selectedTagContainer.setVisibility(View.VISIBLE);
            selectedTagContainer.addView(initTagView(tagBean));
            setRightTextClickState(checkDataCanSend());
        }
    }

    @Override
    public void selectMoreCircle() {
        // Sends the current chip tags to AllTagActivity. Its reply comes back through
        // onActivityResult and is applied by initSeletedTag.
        List<TagBean> cicles = new ArrayList<>();
        for (int i = 0; i < selectedTagContainer.getChildCount(); i++) {
            View view = selectedTagContainer.getChildAt(i);
            TagBean tagBean = (TagBean) view.getTag(R.id.view_bind_data);
            cicles.add(tagBean);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj_data", (Serializable) cicles);
        StartActivityUtils.startActivityForResult(bundle, SendTopicActivity.this, AllTagActivity.class);
    }

    /**
     * 放弃按钮
     */
    @Override
    public void leftTextWithImgClick(View v) {
        // The draft dialog is created once and reused. The shadow view shown here is hidden again
        // by onDismiss.
        if (canSaveDraft()) {
            if (draftSaveDialog == null) {
                draftSaveDialog = new DraftSaveDialog(this, this);
                draftSaveDialog.setOnDismissDialogListener(this);
            }
            mShadowView.setVisibility(View.VISIBLE);
            draftSaveDialog.showPopAtDown(topicTitle);
        } else {
            finish();
        }
    }

    private boolean canSaveDraft() {
        // Because && binds tighter than ||, this is true for any non-empty title, or for non-empty
        // content while mDatas holds at most one entry. For example, no title, some content and
        // two photos plus the slot (three entries) gives false.
        return !TextUtils.isEmpty(topicTitle.getText().toString()) || !TextUtils.isEmpty(topicContent.getText().toString()) && mDatas.size() <= 1;
    }

    private boolean canSaveDraftByTv() {
        if (TextUtils.isEmpty(topicTitle.getText().toString())) {
            Toast.makeText(this,"请输入标题",Toast.LENGTH_SHORT).show();
            return false;
        }else if(TextUtils.isEmpty(topicContent.getText().toString())){
            Toast.makeText(this,"请输入内容",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 保存草稿
     */
    @Override
    public void saveDraft() {

        // Only attachments with a URL are saved. An existing draft is updated in place and keeps
        // its own id and tag list. A new draft takes its id from DraftManager.getDraftCount and
        // saves the current chips. showSaveDraftSuccess closes the screen afterwards.
        List<ImageBean> picsList = picsAdapter.getDatas();
        List<ImageBean> draftList = new ArrayList<>();
        for (ImageBean bean : picsList) {
            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                draftList.add(bean);
            }
        }
        if (draftBean != null) {
            draftBean.setTitle(topicTitle.getText().toString());
            draftBean.setContent(topicContent.getText().toString());
            draftBean.setImageBeanList(draftList);
            draftBean.setType(1);
            draftBean.setPost_type(mPostType);
            draftBean.setId(draftBean.getId());
            draftBean.setmFid(mFid);
            draftBean.setPlate(plate);
            mPresenter.saveDraft(draftBean);
        } else {
            DraftBean newDraft = new DraftBean();
            newDraft.setTitle(topicTitle.getText().toString());
            newDraft.setContent(topicContent.getText().toString());
            newDraft.setImageBeanList(draftList);
            newDraft.setType(1);
            newDraft.setPost_type(mPostType);
            newDraft.setId(DraftManager.getDraftCount(this));
            newDraft.setTagBeanList(getSelectCircleID());
            newDraft.setmFid(mFid);
            newDraft.setPlate(plate);
            mPresenter.saveDraft(newDraft);
        }
    }


    /**
     * 退出不保存草稿
     */
    @Override
    public void quiteSaveDraft() {
        // Leaving without saving also deletes a draft that was loaded, so it does not remain in
        // the draft list.
        if (draftBean != null) {
            mPresenter.deleteDraft(draftBean);
        }
        finish();
    }

    @Override
    public void requestData() {
        super.requestData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For MY_PERMISSIONS_REQUEST_CALL_PHOTO, the camera opens only if the first result was
        // granted and CAMERA is still granted.
        if (requestCode == PhotoSelectDialog.MY_PERMISSIONS_REQUEST_CALL_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    photoSelectDialog.openCamera();
                }
            } else {
                Toast.makeText(this, getString(R.string.camera_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }


    public void registerObservable() {
        // Events posted under code 2 carry an ImageBean. Every list entry with the same URL is
        // removed from the adapter, and the event's bean is removed from the photo dialog's
        // selection.
        RxBusV2.getInstance().toObservable(2, ImageBean.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object object) {
                final ImageBean data = (ImageBean) object;
                final String url = data.getImgUrl();
                if (picsAdapter != null) {
                    // Iterates over a copy of mDatas, so removing items through the adapter does
                    // not change the sequence being filtered.
                    Observable.from(new ArrayList<ImageBean>(mDatas)).filter(new Func1<ImageBean, Boolean>() {
                        @Override
                        public Boolean call(ImageBean imageBean) {
                            return imageBean != null && imageBean.getImgUrl() != null && imageBean.getImgUrl().equals(url);
                        }
                    }).subscribe(new Action1<ImageBean>() {
                        @Override
                        public void call(ImageBean imageBean) {
                            picsAdapter.removeItem(imageBean);
                            photoSelectDialog.removeSelectBean(data);
                        }
                    });
                }
            }

            @Override
            public boolean unregister(Observable observable) {
                return false;
            }
        });
    }

    /**
     * 重新发送
     */
    @Override
    public void onResend() {
        // Sends the packed topic again without uploading the images again; picId already holds
        // their ids.
        mPresenter.sendTopic(sendTopicBean);
    }

    /**
     * 重新上传
     */
    @Override
    public void onReload() {
        // Repeats the upload at currentPosition, which a failure in uploadSinglePic left
        // unchanged, and restores the matching 1-based progress.
        mPresenter.uploadSingleImg(sendTopicBean.getImgFile().get(currentPosition).getImgUrl());
        upLoadPicDialog.setProgress(currentPosition + 1);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Only an error code of 0 counts as a fix. The presenter gets longitude first, then
            // latitude, both as strings.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                LogUtil.eLog("onLocationChanged" + amapLocation.getLatitude() + "  " + amapLocation.getLongitude());
                mPresenter.getLocationPlate(amapLocation.getLongitude() + "", amapLocation.getLatitude() + "");
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                LogUtil.eLog("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The first back press, without repeats, either shows the draft dialog or finishes the
        // activity. Returning false here, and on the matching key-up, keeps super from handling
        // the back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (canSaveDraft()) {
                    if (draftSaveDialog == null) {
                        draftSaveDialog = new DraftSaveDialog(this, this);
                    }
                    draftSaveDialog.showPopAtDown(topicTitle);
                    return false;
                } else {
                    finish();
                    return false;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {

                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean needShadowView() {
        return true;
    }

    @Override
    public void onDismiss() {
        // Hides the shadow shown behind a popup once the popup closes.
        mShadowView.setVisibility(View.GONE);
    }

    @Override
    protected boolean needStatusPlaceHolder() {
        return true;
    }
}
