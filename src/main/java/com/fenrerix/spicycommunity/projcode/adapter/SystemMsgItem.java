/*
 * Binds a SystemMsgBean_.DatasBean.ListBean into the system-message row, showing its note and an
 * unread dot. The dot is hidden only when getNewX() is exactly "0"; any other value, an empty
 * string included, shows it.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.view.View;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.SystemMsgBean_;

public class SystemMsgItem implements ItemViewDelegate<Bean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_system_msg;
    }

    @Override
    public void convert(ViewHolder holder, final Bean historyBean, final int position) {
        SystemMsgBean_.DatasBean.ListBean bean=(SystemMsgBean_.DatasBean.ListBean)historyBean;
        holder.setText(R.id.item_system_msg_content,bean.getNote());
        // equals is called on newX, so it must be non-null; both branches set visibility because
        // rows are recycled.
        if (bean.getNewX().equals("0")){
            holder.getView(R.id.item_system_msg_dot).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.item_system_msg_dot).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isForViewType(Bean item, int position) {
        return item instanceof SystemMsgBean_.DatasBean.ListBean;
    }

}
