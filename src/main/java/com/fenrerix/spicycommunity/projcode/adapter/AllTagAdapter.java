/*
 * Tag list adapter that reuses the constructor and click listener of SendTopicRecommTagAdapter but
 * binds its own row: it renders the tag name as HTML and reports the tapped tag to the listener.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.TagBean;

import java.util.List;

public class AllTagAdapter extends SendTopicRecommTagAdapter {

    public AllTagAdapter(Context context, int layoutId, List<TagBean> datas,
            OnClickTagItemListener onClickTagItemListener) {
        super(context, layoutId, datas, onClickTagItemListener);
    }

    @Override
    protected void convert(ViewHolder holder, final TagBean tagBean, final int position) {
        TextView mTv = (TextView) holder.getView(R.id.text_item);
        mTv.setText(Html.fromHtml(tagBean.getTagname()));
        // The row position is stored on the view and read back on click, so the handler looks up
        // the entry in the current data list instead of holding the bean captured at bind time.
        holder.getConvertView().setTag(R.id.view_bind_data, position);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.view_bind_data);
                TagBean tagBean = getDatas().get(position);
                // With no listener registered, the tap is ignored.
                if (onClickTagItemListener != null) {
                    onClickTagItemListener.clickTagItem(tagBean);
                }
            }
        });
    }
}
