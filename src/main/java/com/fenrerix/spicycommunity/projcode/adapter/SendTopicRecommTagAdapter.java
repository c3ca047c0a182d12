/*
 * Lists recommended tags for a new post; the last data item is not drawn as a tag but as a red "＋"
 * entry. Taps on ordinary tags go to clickTagItem with that TagBean, and a tap on the last item
 * calls selectMoreCircle instead, so callers must keep a placeholder bean at the end of the list.
 * removeTag deletes matching beans from the backing list without notifying the RecyclerView, so
 * the caller has to refresh it.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.TagBean;

import java.util.List;

public class SendTopicRecommTagAdapter extends CommonAdapter<TagBean> {

    /**
     * Comes from the constructor; it must be non-null when the "＋" item is tapped.
     */
    protected OnClickTagItemListener onClickTagItemListener;

    public SendTopicRecommTagAdapter(Context context, int layoutId, List<TagBean> datas, OnClickTagItemListener onClickTagItemListener) {
        super(context, layoutId, datas);
        this.onClickTagItemListener = onClickTagItemListener;
    }
    @Override
    protected void convert(ViewHolder holder, TagBean tagBean, final int position) {
        TextView imageView = (TextView) holder.getView(R.id.text_item);
        // Every position but the last shows its tag name, and the last shows "＋" whatever its bean
        // holds; with 4 items, positions 0 to 2 show names and 3 shows "＋".
        if (position < getDatas().size() - 1) {
            imageView.setText(tagBean.getTagname());
            imageView.setTextColor(holder.getmContext().getResources().getColor(R.color.textcolor_333333));
        } else {
            imageView.setText("＋");
            imageView.setTextColor(holder.getmContext().getResources().getColor(R.color.main_red_color));
        }
        // The position is kept on the view so the handler looks up the bean bound most recently.
        holder.getConvertView().setTag(R.id.view_bind_data, position);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.view_bind_data);
                TagBean tagBean = getDatas().get(position);
                // The last position maps to selectMoreCircle, matching the "＋" entry drawn in
                // convert.
                if (getItemCount() - 1 == position) {
                    onClickTagItemListener.selectMoreCircle();
                } else {
                    if (onClickTagItemListener != null) {
                        onClickTagItemListener.clickTagItem(tagBean);
                    }
                }
            }
        });
    }

    public void removeTag(TagBean tagBean) {
        for (int i = 0; i < mDatas.size(); i++) {
            // Matching uses TagBean.equals, not identity.
            if (tagBean.equals(mDatas.get(i))) {
                mDatas.remove(i);
            }
        }
    }

    public interface OnClickTagItemListener {
        void clickTagItem(TagBean tagBean);
        void selectMoreCircle();
    }

}
