/*
 * Draws an AppConfigBean row as a grid of quick links from getIndex_quick, five per line, inside
 * the home list. convert builds a nested RecyclerView adapter on each bind. IndexAdapter sizes
 * each square icon, sets its label and image, and opens the link's url in WebActivity on tap.
 */
package com.fenrerix.spicycommunity.projcode.home.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.data.AppConfigBean;
import com.fenrerix.spicycommunity.projcode.url.WebActivity;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.utils.UIUtil;

import java.util.List;

public class HomeIndexItem implements ItemViewDelegate<Bean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_index;
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        // Matches on row type alone; the position is ignored.
        return item instanceof AppConfigBean;
    }

    @Override
    public void convert(ViewHolder holder, Bean t, int position) {
        AppConfigBean appConfigBean = (AppConfigBean) t;
        List<AppConfigBean.Index> data = appConfigBean.getIndex_quick();
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        // The layout manager is set only on the first bind of this view. The adapter is set on
        // every bind, so a rebind with new quick links shows and opens those.
        if(recyclerView.getLayoutManager() == null) {
            // Five columns, with both scroll directions turned off so the grid never scrolls by
            // itself inside the outer list.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
        }
        recyclerView.setAdapter(new IndexAdapter(recyclerView.getContext(), data));
    }

    private class IndexAdapter extends CommonAdapter<AppConfigBean.Index>{
        private int width;
        public IndexAdapter(Context context, List<AppConfigBean.Index> datas) {
            super(context, R.layout.item_home_index_item, datas);
            // Example: a 1080-pixel window gives (1080 - 75) / 5 = 201 pixels per icon, and
            // integer division drops any remainder; the value is computed once per adapter.
            width = (UIUtil.getWindowWidth(context) -75 )/5;
        }

        @Override
        protected void convert(ViewHolder holder, AppConfigBean.Index index, int position) {
            ImageView imageView = holder.getImageView(R.id.iv_image);
            // Width and height take the same value, so every icon is square at the computed size.
            imageView.getLayoutParams().width = width;
            imageView.getLayoutParams().height = width;
            holder.setText(R.id.tv_name, index.text);
            GlideUtils.disPlayNormalImage(index.icon,imageView,mContext,R.drawable.shape_place_hodler);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The url goes under the same string_data key that the channel fragment uses
                    // for its web ad links.
                    bundle.putString("string_data",index.url);
                    StartActivityUtils.StartActivity(bundle, mContext, WebActivity.class);
                }
            });
        }
    }
}
