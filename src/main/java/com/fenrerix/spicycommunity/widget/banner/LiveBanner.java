/*
 * Carousel of live-page ad items built on the flyco BaseIndicatorBanner, which supplies the data
 * list mDatas and asks for one view per position. Each item view shows the item's image through
 * Glide or a default banner drawable. On click it records an analytics event and opens a screen
 * chosen by the item's content type, passing the item's content as a URL source, topic id or
 * live-room identifier.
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
import com.umeng.analytics.MobclickAgent;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.live.model.LiveADBean;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.QuanziAdvertActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.THtmlUtils;

public class LiveBanner extends BaseIndicatorBanner<LiveADBean.DataBean, LiveBanner> {

    private Context mContext;
    private ColorDrawable colorDrawable;

    public LiveBanner(Context context) {
        this(context, null, 0);
    }

    public LiveBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        colorDrawable = new ColorDrawable(Color.parseColor("#555555"));
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {
        final LiveADBean.DataBean dataBean = mDatas.get(position);
    }

    @Override
    public View onCreateItemView(int position) {
        // A fresh view is inflated for each position, and the click listener below captures that
        // position's item.
        View inflate = View.inflate(mContext, R.layout.item_ad, null);
        ImageView iv = (ImageView) inflate.findViewById(R.id.ad_cover);
        final LiveADBean.DataBean item = mDatas.get(position);
        String imgUrl = item.getAttach_url();
        // Glide is used only when there is a URL and GlideUtils.needShowImage() allows it;
        // otherwise the default drawable is set directly, and Glide also shows it while loading
        // and on error.
        if (!TextUtils.isEmpty(imgUrl) && GlideUtils.needShowImage()) {
            Glide.with(mContext)
                    .load(imgUrl)
                    .dontAnimate()
                    .centerCrop()
                    .error(R.mipmap.default_banner)
                    .placeholder(R.mipmap.default_banner)
                    .into(iv);
        } else {
            iv.setImageResource(R.mipmap.default_banner);
        }

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is recorded on every click, before any check of the content.
                MobclickAgent.onEvent(mContext, "live_ad");
                // Empty content does nothing, and content starting with '#' is also ignored, so
                // charAt(0) is only reached for non-empty text.
                if (!TextUtils.isEmpty(item.getContent())) {
                    int typeLeft = item.getContent_type();
                    if (item.getContent().charAt(0) != '#') {
                        // The bundle is filled per branch; for example type 2 with content "57"
                        // opens TopicDetailActivity with a HomeTopicBean whose tid is "57", while
                        // type 4 passes the content straight to openLiveRoom.
                        Bundle paramRight = new Bundle();
                        if (typeLeft == 3) {// 内部专区

                            paramRight.putString("url", THtmlUtils.constructExecActionJs(item.getContent()));
                            paramRight.putString("title", item.getTitle());
                            paramRight.putInt("type", typeLeft);
                            StartActivityUtils.StartActivity(paramRight, v.getContext(), QuanziAdvertActivity.class);

                        } else if (typeLeft == 2) {// 话题

                            HomeTopicBean homeTopicBean = new HomeTopicBean();
                            homeTopicBean.setTid(item.getContent());
                            paramRight.putSerializable("obj_data", homeTopicBean);
                            StartActivityUtils.StartActivity(paramRight, v.getContext(), TopicDetailActivity.class);

                        } else if (typeLeft == 4) {// 直播间
                            StartActivityUtils.openLiveRoom(mContext,item.getContent());
                        } else {
                            // Any type other than 2, 3 or 4 falls back to the same
                            // QuanziAdvertActivity extras as type 3.
                            paramRight.putString("url", THtmlUtils.constructExecActionJs(item.getContent()));
                            paramRight.putString("title", item.getTitle());
                            paramRight.putInt("type", typeLeft);
                            StartActivityUtils.StartActivity(paramRight, v.getContext(), QuanziAdvertActivity.class);
                        }
                    }
                }
            }
        });
        return inflate;
    }
}
