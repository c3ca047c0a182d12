/*
 * Binds one circle search result: the HTML-parsed tag name, the post and follower counts, and a
 * follow button styled from joinflag. Tapping the button reports the tag id, the row position and
 * whether the circle is already followed; tapping the row reports the tag id. Both go through the
 * QuanziSearchRecommentItem listener. The listener and the follow icon come from the setters;
 * without a listener taps do nothing, and without an icon the unfollowed button shows none.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.mode.QuanziSearchBean;

/**
 * 圈子搜索结果条目
 */
public class QuanziSearchItem implements ItemViewDelegate<Bean> {
    private QuanziSearchRecommentItem.OnItemClickListener mOnItemClickListener;
    private Drawable mDrawable;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_quanzi_search_recommend;
    }

    @Override
    public void convert(ViewHolder holder, Bean bean, final int position) {
        // The cast holds because isForViewType only accepts QuanziSearchBean.DatasBean.
        final QuanziSearchBean.DatasBean realData = (QuanziSearchBean.DatasBean) bean;
        //圈子标题
        TextView title = (TextView) holder.getView(R.id.item_tv_quanzi_title);
        title.setText(Html.fromHtml(realData.getTagname()));
        holder.setText(R.id.item_tv_quanzi_postsnum, "发帖：" + realData.getFidcount());
        holder.setText(R.id.item_tv_quanzi_attentionnum, "关注：" + realData.getJoincount());
        final int joinflag = realData.getJoinflag();
        holder.getView(R.id.item_ll_quanzi_imge).setBackgroundResource(joinflag == 0 ? R.drawable.tym_attention_bg : R.drawable.tym_attentioned_bg);
        TextView textView = holder.getView(R.id.item_tv_quanzi_imge);
        // A joinflag of 0 means not followed: a red label with mDrawable. Any other value draws
        // the grey followed style with no icon.
        if (joinflag == 0) {
            textView.setText(" 关注");
            textView.setTextColor(0xffe6242b);
            textView.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
        } else {
            textView.setText("已关注");
            textView.setTextColor(0xff999999);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.getView(R.id.item_ll_quanzi_imge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // focus is true only when joinflag is 1; any other non-zero value renders as
                    // followed yet sends false.
                    boolean flag = false;
                    // 1 关注
                    if (joinflag == 1) {
                        flag = true;
                    }
                    mOnItemClickListener.attentionClicik(realData.getTagid(), position, flag);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemClick(realData.getTagid());
                }
            }
        });
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        return item instanceof QuanziSearchBean.DatasBean;
    }

    public void setOnItemClickListener(QuanziSearchRecommentItem.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }
}
