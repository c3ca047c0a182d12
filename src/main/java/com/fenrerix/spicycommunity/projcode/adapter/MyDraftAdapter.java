/*
 * Binds the user's saved drafts into a list. Each row shows a thumbnail, the draft's content or
 * title, and a delete button whose visibility follows the draft's canDelete flag. Tapping a row
 * reopens the draft in SendTopicActivity or PublishTrendActivity, depending on its type. Tapping
 * delete hands the draft to the OnDraftClickListener given at construction. setDeleteState
 * switches delete mode for every draft and rebinds the whole list.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.projcode.my.draft.model.DraftBean;
import com.fenrerix.spicycommunity.projcode.my.trend.PublishTrendActivity;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.SendTopicActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

import java.io.File;
import java.util.List;

public class MyDraftAdapter extends CommonAdapter<DraftBean> {
    private OnDraftClickListener onDraftClickListener;

    /**
     * Callback through which the host removes a draft; the adapter itself never changes its list
     * here.
     */
    public interface OnDraftClickListener {
        void deleteDraft(DraftBean draftBean);
    }

    public MyDraftAdapter(Context context, int layoutId, List<DraftBean> datas, OnDraftClickListener onDraftClickListener) {
        super(context, layoutId, datas);
        this.onDraftClickListener = onDraftClickListener;
    }

    @Override
    protected void convert(final ViewHolder holder, DraftBean draftBean, int position) {
        //1.找view
        final ImageView item_drafts_head = holder.getView(R.id.item_drafts_head);
        TextView item_drafts_title = holder.getView(R.id.item_drafts_title);
        TextView draft_delete = holder.getView(R.id.draft_delete);
        draft_delete.setVisibility(draftBean.isCanDelete() ? View.VISIBLE : View.GONE);

        //2.设置数据
        List<ImageBean> imageBeanList = draftBean.getImageBeanList();
        // Loops over the images until one path names an existing file, then loads the list's first
        // image path through GlideUtils and stops. A null path makes the File constructor throw
        // NullPointerException, which is caught so the loop moves to the next image. If no file
        // exists, or the list is null or empty, the default placeholder is set.
        if (imageBeanList != null && !imageBeanList.isEmpty()) {
            boolean HasImg = false;
            for (ImageBean imageBean : imageBeanList) {
                try {
                    File file = new File(imageBean.getImgUrl());
                    if (!file.exists()) continue;
                    GlideUtils.disPlayLocalImage(holder.getmContext(), imageBeanList.get(0).getImgUrl(), item_drafts_head, R.mipmap.default_120x120);
                    HasImg = true;
                    break;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            if (!HasImg) {
                item_drafts_head.setImageResource(R.mipmap.default_120x120);
            }
        } else {
            item_drafts_head.setImageResource(R.mipmap.default_120x120);
        }
        String content = draftBean.getContent();
        String title = draftBean.getTitle();
        //这里改成显示帖子内容  如果没有文字  那么就显示题目  如果没有图片和题目 那么就显示空文字
        if (TextUtils.isEmpty(content)) {
            content = title;
        }
        item_drafts_title.setText(content);
        //3.显示数据
        holder.getConvertView().setTag(R.id.item_bind_data, draftBean);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DraftBean draftBean = (DraftBean) v.getTag(R.id.item_bind_data);
                // Type 1 opens SendTopicActivity and type 2 opens PublishTrendActivity, each with
                // the bean under the "obj_data" key; any other type does nothing.
                switch (draftBean.getType()) {
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("obj_data", draftBean);
                        StartActivityUtils.StartActivity(bundle, holder.getmContext(), SendTopicActivity.class);
                        break;
                    case 2:
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("obj_data", draftBean);
                        StartActivityUtils.StartActivity(bundle1, holder.getmContext(), PublishTrendActivity.class);
                        break;
                }
            }
        });
        draft_delete.setTag(R.id.item_bind_data, draftBean);
        draft_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DraftBean draftBean = (DraftBean) v.getTag(R.id.item_bind_data);
                if (onDraftClickListener != null) {
                    onDraftClickListener.deleteDraft(draftBean);
                }
            }
        });
    }

    /**
     * Sets canDelete on every draft and calls notifyDataSetChanged, so convert runs again and
     * shows or hides each delete button.
     */
    public void setDeleteState(boolean canDelete) {
        List<DraftBean> draftBeanList = getDatas();
        for (DraftBean draftBean : draftBeanList) {
            draftBean.setCanDelete(canDelete);
        }
        notifyDataSetChanged();
    }
}
