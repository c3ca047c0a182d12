/*
 * Grid adapter for the photos attached to a comment. A row with an image path loads that local
 * file, and a row without one shows the add-photo button. Each row's position is kept on its view
 * so click handlers set elsewhere can find the entry.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.utils.GlideUtils;

import java.util.List;

public class CommentPhotoAdapter extends CommonAdapter<ImageBean> {
    public CommentPhotoAdapter(Context context, int layoutId, List<ImageBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ImageBean imageBean, int position) {
        ImageView mImageView = (ImageView) holder.getView(R.id.item_seleted_pic);
        // A null or empty path marks the add slot, so the list holder can put an empty ImageBean
        // in the list to get a trailing add button.
        if (!TextUtils.isEmpty(imageBean.getImgUrl()))
            GlideUtils.disPlayLocalImage(holder.getmContext(), imageBean.getImgUrl(), mImageView);
        else {
            mImageView.setImageResource(R.mipmap.button_add);
        }
        // The position is stored under view_bind_data so outside click handling can map a view
        // back to its data index.
        holder.getConvertView().setTag(R.id.view_bind_data, position);
    }
}
