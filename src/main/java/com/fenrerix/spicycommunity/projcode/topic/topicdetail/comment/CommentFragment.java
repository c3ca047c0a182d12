/*
 * Comment editor for a thread, or for a reply to one floor. It takes a SendCommentBean from the
 * arguments, lets the user type text and pick up to nine images through GalleryFinal, and hands
 * the filled bean to CommentPresenter. The presenter answers through sendCommentResult, which
 * closes the hosting activity on success.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.data.bean.SendCommentBean;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论帖子或回复楼层，可带图片：评论内容放在 "obj_data"（SendCommentBean）
 */
public class CommentFragment extends BaseFragment<CommentPresenter> implements CommentContract.View, View.OnClickListener {

    /**
     * Total image cap; each time the gallery opens it asks only for the room left, which is 9
     * minus the images already picked.
     */
    private static final int MAX_IMAGE = 9;
    private static final int REQUEST_CODE_GALLERY = 1001;

    /**
     * Never null after initIntent, because missing arguments yield an empty bean, so initView and
     * onClick call its getters without null checks.
     */
    private SendCommentBean mCommentBean;
    private EditText mEtContent;
    private TextView mTvImage;
    private final List<ImageBean> mImageList = new ArrayList<>();

    public static CommentFragment newInstance(Bundle bundle) {
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageChineseName() {
        return getString(R.string.comment);
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.comment);
    }

    @Override
    protected void initIntent() {
        if (getArguments() != null) {
            mCommentBean = (SendCommentBean) getArguments().getSerializable("obj_data");
        }
        if (mCommentBean == null) {
            mCommentBean = new SendCommentBean();
        }
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_comment;
    }

    @Override
    protected CommentPresenter setPresenter() {
        return new CommentPresenter(this, getActivity());
    }

    @Override
    protected boolean needLoadingDialog() {
        return true;
    }

    @Override
    protected void initView(View view) {
        mEtContent = (EditText) view.findViewById(R.id.et_comment_content);
        mTvImage = (TextView) view.findViewById(R.id.tv_comment_image);
        // Prefills any text already stored in the bean.
        mEtContent.setText(mCommentBean.getContent());
        // 回复楼层时提示回复的人
        if (!TextUtils.isEmpty(mCommentBean.getReplyName())) {
            mEtContent.setHint(getString(R.string.comment_reply_hint, mCommentBean.getReplyName()));
        }
    }

    @Override
    protected void initListener() {
        mTvImage.setOnClickListener(this);
        linearLayout.findViewById(R.id.btn_comment_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_comment_image) {
            // Example: with 4 images already picked, the gallery is opened allowing 5 more.
            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, MAX_IMAGE - mImageList.size(), mOnHanlderResultCallback);
            return;
        }
        // Any other click comes from the send button, since only these two views are given this
        // listener.
        String content = mEtContent.getText().toString().trim();
        // A comment needs text or at least one image; text made only of whitespace counts as empty
        // after the trim.
        if (TextUtils.isEmpty(content) && mImageList.isEmpty()) {
            ToastUtils.showToast(R.string.comment_can_not_null);
            return;
        }
        mCommentBean.setContent(content);
        // A copy is handed over, so later gallery picks do not change the list already given to
        // the presenter.
        mCommentBean.setImageList(new ArrayList<>(mImageList));
        // The outcome comes back through sendCommentResult.
        mPresenter.sendComment(mCommentBean);
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                for (PhotoInfo photoInfo : resultList) {
                    // Picks are appended and never replace earlier ones; only the photo path is
                    // kept.
                    mImageList.add(new ImageBean(photoInfo.getPhotoPath()));
                }
            }
            // The label shows the running total, and it is updated even when resultList is null.
            mTvImage.setText(getString(R.string.comment_image_count, mImageList.size()));
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtils.showToast(errorMsg);
        }
    };

    @Override
    public void sendCommentResult(boolean isSuccess, String msg) {
        hideProgress();
        // A server message takes priority; the generic success or failure text shows only when
        // that message is empty.
        ToastUtils.showToast(TextUtils.isEmpty(msg) ? getString(isSuccess ? R.string.comment_success : R.string.comment_failure) : msg);
        if (isSuccess) {
            // On success the whole hosting activity closes, not just this fragment.
            getActivity().finish();
        }
    }
}
