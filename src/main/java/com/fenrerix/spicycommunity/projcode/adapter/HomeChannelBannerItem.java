/*
 * Multi-type list delegate that shows a channel's banner list in a MyNormalBanner carousel. It
 * claims HomeChannelDetailsBean items and, on bind, sets the select animation, the source list and
 * the page transformer, then starts auto-scrolling.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.FadeSlideTransformer;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeChannelDetailsBean;
import com.fenrerix.spicycommunity.widget.banner.MyNormalBanner;

public class HomeChannelBannerItem implements ItemViewDelegate<Bean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_banner;
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        return item instanceof HomeChannelDetailsBean;
    }

    @Override
    public void convert(ViewHolder holder, Bean homeBannerBean, int position) {
        HomeChannelDetailsBean channelDetailsBean = (HomeChannelDetailsBean) homeBannerBean;
        MyNormalBanner myNormalBanner = holder.getView(R.id.home_banner);

        // Each bind sets the source again and calls startScroll, so a recycled row restarts the
        // carousel with the current bean's banners.
        myNormalBanner.setSelectAnimClass(ZoomInEnter.class)
                .setSource(channelDetailsBean.getHomeBannerBeanList())
                .setTransformerClass(FadeSlideTransformer.class)
                .startScroll();
    }
}
