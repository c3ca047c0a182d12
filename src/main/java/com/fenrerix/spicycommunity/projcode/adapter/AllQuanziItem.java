/*
 * Binds one circle search result into a row of a multi-type list, showing its title, post count
 * and follower count, plus a follow button whose background, text, colour and icon depend on the
 * join flag. The owning adapter chooses this delegate through isForViewType and then calls convert
 * for each row. Clicks on the follow button and on the whole row are forwarded to an optional
 * listener that is set from outside. The icon set through setDrawable only appears on rows bound
 * after it is set, so it should be supplied before the list is shown.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.quanzi.search.mode.QuanziMoreBean;

public class AllQuanziItem implements ItemViewDelegate<Bean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_quanzi_search_recommend;
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        // Only circle result entries are claimed, so the multi-type adapter sends every other Bean
        // kind to another delegate.
        return item instanceof QuanziMoreBean.DatasBean;
    }

    @Override
    public void convert(ViewHolder holder, Bean t, final int position) {
        final QuanziMoreBean.DatasBean data = (QuanziMoreBean.DatasBean) t;
        holder.setText(R.id.item_tv_quanzi_title, data.getTagname());
        holder.setText(R.id.item_tv_quanzi_postsnum,"发帖：" + data.getRecommend());
        holder.setText(R.id.item_tv_quanzi_attentionnum,"关注：" + data.getJoincount());
        // A flag of 0 renders the unfollowed state, and any other value renders the followed
        // state; the value is captured here for the button's click handler.
        final int attention = data.getJoinflag();

        holder.getView(R.id.item_ll_quanzi_imge).setBackgroundResource(
                attention == 0 ? R.drawable.tym_attention_bg : R.drawable.tym_attentioned_bg);
        TextView textView = holder.getView(R.id.item_tv_quanzi_imge);
        if (attention == 0) {
            textView.setText(" 关注");
            textView.setTextColor(0xFFE6242B);
            // The icon only goes on the left of the text; a null drawable leaves the unfollowed
            // button without an icon.
            textView.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
        } else {
            textView.setText("已关注");
            textView.setTextColor(Color.WHITE);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.getView(R.id.item_ll_quanzi_imge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // isCancel is true only when the flag captured at bind time is exactly 1, so
                    // the value passed on stays as it was until the row is bound again.
                    mOnItemClickListener.attentionClicik(data.getTagid(), position, attention ==
                            1);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Unlike the follow button, this reads the join flag from the bean at click
                    // time, so changes to the bean made after binding are seen here.
                    mOnItemClickListener.itemClick(data.getTagid(), data.getJoinflag());
                }
            }
        });
    }

    private Drawable mDrawable;

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the owner: attentionClicik receives the tag id, row position and whether the
     * row is followed, and itemClick receives the tag id and current join flag.
     */
    public interface OnItemClickListener {
        void attentionClicik(String tagId, final int position, boolean isCancel);
        void itemClick(String tagId, int joinFlag);
    }
}
