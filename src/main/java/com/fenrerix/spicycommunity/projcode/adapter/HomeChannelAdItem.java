/*
 * Multi-type list delegate for a row of advertisements that scrolls sideways. It claims
 * HomeAdBeanList items and fills a nested horizontal RecyclerView with an inner adapter, one entry
 * per ad. The last entry always acts as a "more" tile that opens the ad list screen. Every other
 * entry opens a topic, a live room or a web page, chosen by its content type.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeAdBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeAdBeanList;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;
import com.fenrerix.spicycommunity.projcode.home.view.AdListActivity;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.QuanziAdvertActivity;
import com.fenrerix.spicycommunity.projcode.topic.topicdetail.view.TopicDetailActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.THtmlUtils;

import java.util.List;

public class HomeChannelAdItem implements ItemViewDelegate<Bean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_channel_ad;
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        return item instanceof HomeAdBeanList;
    }

    @Override
    public void convert(ViewHolder holder, Bean bean, int position) {
        List<HomeAdBean> homeAdBeanList = ((HomeAdBeanList) bean).getHomeAdBeanList();

        RecyclerView recyclerView = holder.getView(R.id.home_horizontal_ad);
        // A new layout manager and adapter are built on every bind, so a recycled row always shows
        // the list of the bean bound last.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.getmContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        AdHorizontalAdapter adapter = new AdHorizontalAdapter(holder.getmContext(),
                R.layout.home_channel_ad_item, homeAdBeanList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Inner adapter for the individual ad cards; position checks use the size of its own data
     * list.
     */
    private class AdHorizontalAdapter extends CommonAdapter<HomeAdBean> {

        public AdHorizontalAdapter(Context context, int layoutId, List<HomeAdBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final HomeAdBean homeAdBean, final int position) {
            ImageView imageView = (ImageView) holder.getView(R.id.ad_cover);
            TextView adTitle = (TextView) holder.getView(R.id.ad_title);
            adTitle.setText(homeAdBean.getTitle());

            // The last position is the "more" tile: it shows a local image whatever its attach URL
            // is, and its click opens AdListActivity. With one ad, that ad becomes the tile,
            // because 1 - 1 == 0.
            if (getDatas().size() - 1 == position) {
                GlideUtils.disPlayRadiusImage(R.mipmap.nore_message, imageView, holder.getmContext(), 5);
            } else {
                GlideUtils.disPlayRadiusImage(homeAdBean.getAttach_url(), imageView, holder.getmContext(), 5);
            }

            //点击
            View convertView = holder.getConvertView();
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDatas().size() - 1 == position) {
                        StartActivityUtils.StartActivity(holder.getmContext(),AdListActivity.class);
                    } else {
                        // Content type 1 means content holds a topic id, type 4 means it holds a
                        // live room id, and any other type treats content as a page to load.
                        int typeLeft = homeAdBean.getContent_type();
                        Bundle paramLeft = new Bundle();
                        if (typeLeft == 1) {
                            HomeTopicBean bean = new HomeTopicBean();
                            // Only the tid is set, wrapping the id in an otherwise empty
                            // HomeTopicBean for the detail screen under the key "obj_data".
                            bean.setTid(homeAdBean.getContent());
                            paramLeft.putSerializable("obj_data", bean);
                            StartActivityUtils.StartActivity(paramLeft, holder.getmContext(),TopicDetailActivity.class);
                        } else if (typeLeft == 4) {
                            // This uses the adapter's mContext, while the other branches use the
                            // holder's context.
                            StartActivityUtils.openLiveRoom(mContext, homeAdBean.getContent());
                        }  else {
                            // Content is passed through constructExecActionJs and sent as "url",
                            // together with the title and the raw type, to QuanziAdvertActivity.
                            paramLeft.putString("url", THtmlUtils.constructExecActionJs(
                                    homeAdBean.getContent()));
                            paramLeft.putString("title", homeAdBean.getTitle());
                            paramLeft.putInt("type", typeLeft);
                            StartActivityUtils.StartActivity(paramLeft, holder.getmContext(), QuanziAdvertActivity.class);
                        }
                    }
                }
            });
        }
    }
}
