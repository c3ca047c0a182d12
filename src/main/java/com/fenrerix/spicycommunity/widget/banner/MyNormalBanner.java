/*
 * Shows a carousel of HomeBannerBean items, building one page per position from the item_ad layout
 * with its cover image loaded through Glide. When a page is selected its title is written into the
 * indicator's TextView with a drop shadow. Tapping a page's image opens a screen chosen by the
 * item's target type, passing the item's target value. setmRoundRadius switches image loading to a
 * rounded-corner transform, but it is read only when a page view is created, so it must be called
 * before pages are built.
 */
package com.fenrerix.spicycommunity.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.channel.ChannelDetailActivity;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeBannerBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.img.glidetransform.GlideRadiusTransform;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread.ThreadDetailActivity;
import com.fenrerix.spicycommunity.projcode.url.WebActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

/**
 * 轮播图Banner,点击条目按目标类型跳转
 */

public class MyNormalBanner extends BaseIndicatorBanner<HomeBannerBean, MyNormalBanner> {
    private Context mContext;
    private ColorDrawable colorDrawable;
    /**
     * Corner radius for cover images; 0 loads the image unchanged with the shape placeholder, any
     * other value loads with default_banner placeholders and a GlideRadiusTransform of this
     * radius.
     */
    private int mRoundRadius;

    /**
     * The shorter constructors delegate with null attributes and a default style attribute of 0,
     * so all setup happens in the three-argument constructor.
     */
    public MyNormalBanner(Context context) {
        this(context, null, 0);
    }

    public MyNormalBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNormalBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        colorDrawable = new ColorDrawable(Color.parseColor("#555555"));
    }

    /**
     * Reads the item at the selected position from mDatas and draws a black shadow behind the
     * title with radius 10 and an offset of 5 px right and 5 px down.
     */
    @Override
    public void onTitleSlect(TextView tv, int position) {
        final HomeBannerBean item = mDatas.get(position);
        tv.setText(item.getTitle());
        tv.setShadowLayer(10, 5, 5, Color.BLACK);
    }

    /**
     * Inflates a new page view for each call, so the image source and click target belong to the
     * item at this position.
     */
    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.item_ad, null);
        final ImageView iv = (ImageView) inflate.findViewById(R.id.ad_cover);
        final HomeBannerBean item = mDatas.get(position);
        String imgUrl = item.getImg();

        // Image source in order: an empty or null URL uses default_banner,
        // GlideUtils.needShowImage() returning false also uses default_banner, and only otherwise
        // is the URL loaded.
        if (TextUtils.isEmpty(imgUrl)) {
            iv.setImageResource(R.mipmap.default_banner);
        } else {
            if (GlideUtils.needShowImage()) {
                if (mRoundRadius == 0) {
                    Glide.with(mContext).load(imgUrl).error(R.drawable.shape_place_hodler).
                            placeholder(R.drawable.shape_place_hodler).into(iv);
                } else {
                    Glide.with(mContext).load(imgUrl).error(R.mipmap.default_banner).
                            placeholder(R.mipmap.default_banner).transform(new GlideRadiusTransform(mContext, mRoundRadius)).into(iv);
                }
            } else {
                iv.setImageResource(R.mipmap.default_banner);
            }
        }
        // The listener captures this page's item and reads its target when tapped, so later
        // changes to that bean's fields are seen at click time.
        iv.setOnClickListener(new View.OnClickListener() {
            //轮播图跳转
            @Override
            public void onClick(View v) {
                int type = item.getTarget_type();
                String value = item.getTarget_val();

                // Type 1 opens the thread detail with the value as tid, type 3 opens the web
                // screen with the value under "string_data", type 5 opens the channel detail with
                // the value as fid, and any other type does nothing.
                switch (type) {
                    case 1:
                        {
                            HomeTopicBean homeTopicBean = new HomeTopicBean();
                            homeTopicBean.setTid(value);
                            StartActivityUtils.StartActivity(homeTopicBean, iv.getContext(), ThreadDetailActivity.class);
                        }
                        break;
                    case 3:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("string_data", value);
                        StartActivityUtils.StartActivity(bundle2, mContext, WebActivity.class);
                        break;
                    case 5:
                        {
                            ChannelTagBean channelTagBean = new ChannelTagBean();
                            channelTagBean.setFid(value);
                            StartActivityUtils.StartActivity(channelTagBean, v.getContext(), ChannelDetailActivity.class);
                        }
                        break;
                }
            }
        });
        return inflate;
    }

    /**
     * Changes only pages created after this call, because the radius is read in onCreateItemView.
     */
    public void setmRoundRadius(int mRoundRadius) {

        this.mRoundRadius = mRoundRadius;
    }
}
