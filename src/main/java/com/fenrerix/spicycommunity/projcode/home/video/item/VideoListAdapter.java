/*
 * Binds video threads into a two-column grid item showing a cover, view count and like count.
 * Cover sizes are computed once in the constructor from the screen width. Tapping an item opens
 * ThreadDetailActivity for that thread.
 */
package com.fenrerix.spicycommunity.projcode.home.video.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.data.bean.VideoThreadBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread.ThreadDetailActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.StringUtils;
import com.fenrerix.spicycommunity.utils.UIUtil;

import java.util.List;

public class VideoListAdapter extends CommonAdapter<Bean> {
    private int mWidth;
    private int mHeight;
    private int mRadious;

    public VideoListAdapter(Context context, List<Bean> datas) {
        super(context, R.layout.item_video, datas);
        // Half the screen width after subtracting 30dp of gaps; e.g. a 1080px screen at density 3
        // gives (1080 - 90) / 2 = 495px.
        mWidth = (UIUtil.getWindowWidth(context) - UIUtil.dip2px(context, 30f)) / 2;
        // Keeps a 140:200 cover ratio with integer division: 495 * 200 / 140 = 707px.
        mHeight = mWidth * 200 / 140;
        mRadious = UIUtil.dip2px(context, 5f);
    }

    @Override
    protected void convert(ViewHolder holder, Bean baseBean, int position) {
        // Every item in the list must be a VideoThreadBean, or this cast throws.
        final VideoThreadBean bean = (VideoThreadBean) baseBean;
        ImageView iv_cover = holder.getImageView(R.id.iv_cover);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_view_count = (TextView) holder.getView(R.id.tv_view_count);
        TextView tv_dig_count = (TextView) holder.getView(R.id.tv_dig_count);

        // The cover's layout params are overwritten on each bind so recycled views keep the
        // computed size.
        iv_cover.getLayoutParams().width = mWidth;
        iv_cover.getLayoutParams().height = mHeight;

        tv_view_count.setText(StringUtils.formatNumberToTenThousand(bean.getKeys().getViews()));
        tv_dig_count.setText(bean.getKeys().getLike_count());

        GlideUtils.disPlayRadiusImage(bean.getCoverimg(), iv_cover, mContext, mRadious);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only fid and tid are copied into the HomeTopicBean that ThreadDetailActivity
                // receives.
                HomeTopicBean homeTopicBean = new HomeTopicBean();
                homeTopicBean.setFid(bean.getFid());
                homeTopicBean.setTid(bean.getTid());
                StartActivityUtils.StartActivity(homeTopicBean, v.getContext(), ThreadDetailActivity.class);
            }
        });
    }
}
