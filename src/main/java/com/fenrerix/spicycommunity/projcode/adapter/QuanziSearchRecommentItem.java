/*
 * Binds one recommended circle row and defines the OnItemClickListener that this class,
 * QuanziSearchItem and QuanziSearchHistoryItem all report to. Each row shows the tag name, a count
 * from getRecommend labelled as posts, the follower count, and a follow button whose look depends
 * on joinflag. Button taps send the tag id, the position and the followed state; row taps send the
 * tag id. Both taps are dropped while no listener is set.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.mode.QuanziMainRecommentBean;

/**
 * 推荐圈子条目
 */
public class QuanziSearchRecommentItem implements ItemViewDelegate<Bean> {

    private OnItemClickListener mOnItemClickListener;
    private Drawable mDrawable;

    /**
     * One interface serves three delegates, so an implementer receives calls from recommended
     * rows, search results and the history list.
     */
    public interface OnItemClickListener {
        /**
         * 点击条目,
         *
         * @param tagId
         */
        void itemClick(String tagId);

        /**
         * 关注
         *
         * @param fId  板块id
         * @param anInt   第几个
         * @param focus 是否关注
         */
        void attentionClicik(String fId, int anInt, boolean focus);

        /**
         * Only the history delegate calls this, when its final action row is tapped.
         */
        void clearHistory();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_quanzi_search_recommend;
    }

    @Override
    public void convert(ViewHolder holder, Bean bean, final int position) {
        final QuanziMainRecommentBean.DatasBean realData = (QuanziMainRecommentBean.DatasBean) bean;


        //圈子标题
        holder.setText(R.id.item_tv_quanzi_title, realData.getTagname());
        // The posts label is filled from getRecommend, unlike QuanziSearchItem, which uses
        // getFidcount.
        holder.setText(R.id.item_tv_quanzi_postsnum, "发帖：" + realData.getRecommend());
        holder.setText(R.id.item_tv_quanzi_attentionnum, "关注：" + realData.getJoincount());
        final int joinflag = realData.getJoinflag();
        holder.getView(R.id.item_ll_quanzi_imge).setBackgroundResource(joinflag == 0 ? R.drawable.tym_attention_bg : R.drawable.tym_attentioned_bg);
        TextView textView = holder.getView(R.id.item_tv_quanzi_imge);
        // Not followed (0) gets a red label with the mDrawable icon; any other value gets white
        // text and no icon on the followed background.
        if (joinflag == 0) {
            textView.setText("关注");
            textView.setTextColor(0xffe6242b);
            textView.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
        } else {
            textView.setText("已关注");
            textView.setTextColor(0xffffffff);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        holder.getView(R.id.item_ll_quanzi_imge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Only joinflag 1 reports focus as true; other non-zero values look followed
                    // but report false.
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
        return item instanceof QuanziMainRecommentBean.DatasBean;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }
}
