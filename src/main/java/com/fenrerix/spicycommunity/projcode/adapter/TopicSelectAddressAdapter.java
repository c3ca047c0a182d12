/*
 * Shows a single-choice list of addresses, each row with a name, a location line and a checkbox
 * driven by the bean's selected flag. Clicking a row first reports the address to the listener
 * given at construction. It then clears every bean's flag, sets the clicked one and rebinds, so
 * exactly that row shows checked.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.model.AddressBean;

import java.util.List;

public class TopicSelectAddressAdapter extends CommonAdapter<AddressBean> {
    private OnSelectAddressListener onSelectAddressListener;

    public TopicSelectAddressAdapter(Context context, int layoutId, List<AddressBean> datas, OnSelectAddressListener onSelectAddressListener) {
        super(context, layoutId, datas);
        this.onSelectAddressListener = onSelectAddressListener;
    }

    @Override
    protected void convert(ViewHolder holder, final AddressBean addressBean, int position) {
        TextView address_name = (TextView) holder.getView(R.id.address_name);
        TextView address_location = (TextView) holder.getView(R.id.address_location);
        CheckBox seleted_address = (CheckBox) holder.getView(R.id.seleted_address);
        // The checkbox is always set from the bean, since a recycled row would otherwise keep a
        // previous row's tick.
        seleted_address.setChecked(addressBean.isSelected());

        address_name.setText(addressBean.getAddressName());
        address_location.setText(addressBean.getAddressLocation());
        // A row whose name equals the no_address string resource hides its location line; every
        // other row shows it again, undoing a hide left over from recycling.
        if (holder.getmContext().getResources().getString(R.string.no_address).equals(addressBean.getAddressName())) {
            address_location.setVisibility(View.GONE);
        } else {
            address_location.setVisibility(View.VISIBLE);
        }

        holder.getConvertView().setTag(R.id.item_bind_data, addressBean);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressBean addressBean = (AddressBean) v.getTag(R.id.item_bind_data);
                // The listener runs before the flags change, so it sees the clicked bean's old
                // selected value; it is called without a null check.
                onSelectAddressListener.selectedAddress(addressBean);
                initItemCheckBox(addressBean);
            }
        });
    }

    private void initItemCheckBox(AddressBean addressBean) {
        List<AddressBean> addressBeanList = getDatas();
        for (AddressBean bean : addressBeanList) {
            bean.setSelected(false);
        }
        addressBean.setSelected(true);
        notifyDataSetChanged();
    }

    public interface OnSelectAddressListener {
        void selectedAddress(AddressBean addressName);
    }
}
