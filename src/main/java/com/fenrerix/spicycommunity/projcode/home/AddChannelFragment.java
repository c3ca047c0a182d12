/*
 * Shows the channel editor as a four-column grid. On resume it asks the presenter for data only
 * while nothing is loaded, and setData appends both lists to its own fields. On the first call
 * only, setData also builds a drag helper and an adapter over those same lists, and the adapter is
 * given the presenter too. hide() closes the screen by sending a back key to the activity.
 */
package com.fenrerix.spicycommunity.projcode.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.projcode.home.helper.ItemDragHelperCallback;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

import java.util.ArrayList;
import java.util.List;

public class AddChannelFragment extends BaseFragment<AddChannelPresenter> implements AddChannelContract.View {
    /**
     * These lists are handed to the adapter itself, so any later change to them is seen by that
     * adapter.
     */
    private List<ChannelTagBean> enableItems = new ArrayList<>();
    private List<ChannelTagBean> disableItems = new ArrayList<>();
    private RecyclerView.Adapter adapter;


    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_add_channel;
    }

    @Override
    protected AddChannelPresenter setPresenter() {
        return new AddChannelPresenter(this, getContext());
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initView(View bodyContainer) {
        recyclerView = (RecyclerView) bodyContainer.findViewById(R.id.rv_list);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter != null) {
                    int type = adapter.getItemViewType(position);
                    // channel items take one cell, other rows span the full width
                    return (type == 1 || type == 3) ? 1 : 4;
                }
                return 0;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only loads while empty: setData appends, so reloading on every resume would duplicate
        // entries.
        if (enableItems.isEmpty()) {
            mPresenter.requestData();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setData(List<ChannelTagBean> enableItems, List<ChannelTagBean> disableItems) {
        this.enableItems.addAll(enableItems);
        this.disableItems.addAll(disableItems);
        // The adapter and touch helper are built once, and later calls only add to the shared
        // lists.
        if (adapter == null) {
            ItemDragHelperCallback callback = new ItemDragHelperCallback();
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recyclerView);
            adapter = new NewsChannelAdapter(getContext(), helper, this.enableItems, this.disableItems, mPresenter);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void hide() {
        // Closing goes through the activity's back-key handling with a null event, rather than
        // removing the fragment here.
        getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
}
