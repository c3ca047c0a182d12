/*
 * Backs the media strip on the post-writing screen: each ImageBean is a picked image or video, and
 * an item with an empty URL is the "add" slot. Binding shows the local thumbnail for filled items
 * (with a video badge in video mode) or an upload placeholder for the empty slot. Tapping the
 * empty slot calls the OnClickPhotoItemListener so the caller can open a picker. Tapping a filled
 * item opens VideoPlayerActivity for result (code 2004) in video mode when the host is
 * SendTopicActivity, and otherwise ImageWatcher with the whole list and the tapped index.
 * deleteItem removes entries by matching URL.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.home.video.preview.VideoPlayerActivity;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.img.view.ImageWatcher;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.SendTopicActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Desc  发帖界面底部图片
 */
public class SendTopicPhotoAdapter extends CommonAdapter<ImageBean> {
    private OnClickPhotoItemListener onClickPhotoItemListener;
    /**
     * Fixed at construction: true only when the constructor with a type gets
     * SendTopicActivity.POST_TYPE_VIDEO; the constructor without a type leaves it false, which is
     * image mode.
     */
    private boolean isVideo = false;

    public SendTopicPhotoAdapter(Context context, int layoutId, int type, List<ImageBean> datas, OnClickPhotoItemListener onClickPhotoItemListener) {
        super(context, layoutId, datas);
        this.onClickPhotoItemListener = onClickPhotoItemListener;
        isVideo = type == SendTopicActivity.POST_TYPE_VIDEO;
    }

    public SendTopicPhotoAdapter(Context context, int layoutId, List<ImageBean> datas, OnClickPhotoItemListener onClickPhotoItemListener) {
        super(context, layoutId, datas);
        this.onClickPhotoItemListener = onClickPhotoItemListener;
    }

    @Override
    protected void convert(final ViewHolder holder, final ImageBean imageBean, int position) {
        ImageView imageView = holder.getView(R.id.item_seleted_pic);
        // A non-empty URL means a real picked file; an empty or null URL means the add slot.
        if (!TextUtils.isEmpty(imageBean.getImgUrl())) {

            GlideUtils.disPlayLocalImage(holder.getmContext(), imageBean.getImgUrl(), imageView);
            // Visibility is set in both branches because recycled views may still show the badge
            // from another item.
            holder.setVisible(R.id.iv_video_sign, isVideo);

        } else {
            holder.setVisible(R.id.iv_video_sign, false);
            if (isVideo) {
                // In video mode the placeholder gets a gray background plus a video icon; in image
                // mode only the icon changes.
                imageView.setBackgroundResource(R.color.background_gray);
                imageView.setImageResource(R.mipmap.my_video);
            } else {
                imageView.setImageResource(R.mipmap.post_upload_img);
            }
        }

        // The position is stored on the view so the click handler uses the index from the latest
        // bind.
        holder.getConvertView().setTag(R.id.view_bind_data, position);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = (int) v.getTag(R.id.view_bind_data);
                if (TextUtils.isEmpty(imageBean.getImgUrl())) {
                    if (onClickPhotoItemListener != null) {
                        onClickPhotoItemListener.clickPhotoItem();
                    }
                } else {
                    // Starting for result needs the Activity, so playback is launched only when
                    // the adapter's context is SendTopicActivity; in any other context a video
                    // item falls through to ImageWatcher.
                    if (isVideo && SendTopicPhotoAdapter.this.mContext instanceof SendTopicActivity) {
                        Intent intent = new Intent(SendTopicPhotoAdapter.this.mContext, VideoPlayerActivity.class);
                        intent.putExtra("string_data", imageBean.getImgUrl());
                        ((SendTopicActivity) (SendTopicPhotoAdapter.this.mContext)).startActivityForResult(intent, 2004);
                    } else {
                        Bundle bundle = new Bundle();
                        // The adapter's own data list is passed as is; the cast works only if the
                        // list's class is Serializable.
                        bundle.putSerializable("image_data", ((Serializable) getDatas()));
                        bundle.putInt("image_index", position);
                        bundle.putString("delete_or_save", "delete_pic");

                        StartActivityUtils.StartActivity(bundle, holder.getmContext(), ImageWatcher.class);
                    }
                }
            }
        });
    }

    public interface OnClickPhotoItemListener {
        void clickPhotoItem();
    }

    public void deleteItem(ImageBean bean) {
        for (int i = 0; i < getDatas().size(); i++) {
            // Compares by image URL, not by identity, so bean.getImgUrl() must not be null.
            if (bean.getImgUrl().equals(getDatas().get(i).getImgUrl())) {
                removeItem(i);
            }
        }
    }
}
