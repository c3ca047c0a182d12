/*
 * Wraps another RecyclerView adapter and, when a state view or layout is configured, replaces the
 * whole list with one item showing either an error or an empty state. Each adapter callback checks
 * isError and isEmpty: in either state the count is 1, the view type is ITEM_TYPE_EMPTY, binding
 * is skipped and the item takes the full width; otherwise calls pass through to the inner adapter.
 * Error takes priority over empty when holders are created. Taps on the state item go to the
 * OnWrapperClickLIstener as errorClick or emptyClick. The views, message and height are read only
 * when a holder is created, so they must be set before the adapter is notified.
 */
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.utils.WrapperUtils;
import com.zhy.baseadapter_recyclerview.R;

/**
 * RecyclerView的空数据/错误状态包装
 */
public class EmptyOrErrorWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String STRING_LOADING = "数据加载中...";//加载中
    public static final String STRING_ERROR_REQUST = "点击重新加载";//网络错误
    public static final String STRING_NO_DATA = "暂无相关数据 ";//空数据
    public static final String STRING_NO_INTERNET = "网络连接失败";//无网络
    /**
     * Placed near the top of the int range so it is unlikely to clash with the inner adapter's own
     * view types; returned for both error and empty states.
     */
    public static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;
    /**
     * Text placed into the error view's default_text; an error item shows empty text until
     * setCustomMsg is called.
     */
    private String customMsg = "";
    private RecyclerView.Adapter mInnerAdapter;
    private View mEmptyView;
    private View mErrorView;
    private int mEmptyLayoutId;
    private int mErrorLayoutId;
    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so by default the state item fills the list's
     * height; setViewHeight gives a pixel height instead.
     */
    private int mViewHeight = -1;
    /**
     * Raw flag; it only takes effect when an error view or layout id is also set.
     */
    private boolean isError;
    private TextView text;

    public EmptyOrErrorWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        ViewHolder stateHolder;
        // Params are built per holder, with 20-pixel margins applied on every side of the state
        // item.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mViewHeight);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(params);
        marginLayoutParams.setMargins(20, 20, 20, 20);
        // Checked before isEmpty, so with both configured and no inner items the error view wins
        // while the flag is set.
        if (isError()) {
            // A View given to setmErrorView takes precedence over mErrorLayoutId.
            if (mErrorView != null) {
                mErrorView.setLayoutParams(marginLayoutParams);
                stateHolder = ViewHolder.createViewHolder(parent.getContext(), mErrorView);
                holder = stateHolder;
                stateHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnWrapperClickLIstener != null)
                            mOnWrapperClickLIstener.errorClick();
                    }
                });
            } else {
                // Inflated from mErrorLayoutId against parent; the margin params then replace
                // whatever the layout root declared.
                stateHolder = ViewHolder.createViewHolder(parent.getContext(), parent, mErrorLayoutId);
                holder = stateHolder;
                stateHolder.itemView.setLayoutParams(marginLayoutParams);
                stateHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnWrapperClickLIstener != null)
                            mOnWrapperClickLIstener.errorClick();
                    }
                });
            }
            // Looks up a TextView with id default_text in the state layout; the null check lets
            // layouts without that id skip the text.
            text = (TextView) stateHolder.getView(R.id.default_text);
            if (text != null)
                text.setText(customMsg);
        } else if (isEmpty()) {
            if (mEmptyView != null) {
                mEmptyView.setLayoutParams(marginLayoutParams);
                stateHolder = ViewHolder.createViewHolder(parent.getContext(), mEmptyView);
                holder = stateHolder;
                stateHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnWrapperClickLIstener != null)
                            mOnWrapperClickLIstener.emptyClick();
                    }
                });
            } else {
                stateHolder = ViewHolder.createViewHolder(parent.getContext(), parent, mEmptyLayoutId);
                holder = stateHolder;
                stateHolder.itemView.setLayoutParams(marginLayoutParams);
                stateHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnWrapperClickLIstener != null)
                            mOnWrapperClickLIstener.emptyClick();
                    }
                });
            }
            text = (TextView) stateHolder.getView(R.id.default_text);
            // The empty state always shows STRING_NO_DATA, while the error state uses customMsg.
            if (text != null)
                text.setText(STRING_NO_DATA);
        } else {
            // Normal case: the inner adapter creates its own holder for the given view type.
            holder = mInnerAdapter.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // In a GridLayoutManager the state item spans every column, e.g. 3 spans when spanCount is
        // 3; otherwise the inner adapter's previous lookup decides, defaulting to 1 span.
        WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                if (isEmpty() || isError()) {
                    return layoutManager.getSpanCount();
                }
                if (oldLookup != null) {
                    return oldLookup.getSpanSize(position);
                }
                return 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Forwarded to the inner adapter in every case; the full-span flag only applies while a
        // state item is shown.
        mInnerAdapter.onViewAttachedToWindow(holder);
        if (isEmpty() || isError()) {
            WrapperUtils.setFullSpan(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty() || isError()) {
            return ITEM_TYPE_EMPTY;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // State items are fully set up in onCreateViewHolder, so binding has nothing to do.
        if (isEmpty() || isError()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The state replaces all rows: with 5 inner items and setError(true) plus an error layout,
        // the count is 1.
        if (isEmpty() || isError()) {
            return 1;
        }
        return mInnerAdapter.getItemCount();
    }

    private boolean isEmpty() {
        // Requires both a configured empty view or layout and zero inner items; with neither
        // configured, an empty inner adapter shows zero rows.
        return (mEmptyView != null || mEmptyLayoutId != 0) && mInnerAdapter.getItemCount() == 0;
    }

    private boolean isError() {
        // The flag alone is not enough; an error view or layout id must also be set.
        return (mErrorView != null || mErrorLayoutId != 0) && isError;
    }

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
    }

    public void setEmptyView(int layoutId) {
        this.mEmptyLayoutId = layoutId;
    }

    public void setmErrorView(View mErrorView) {
        this.mErrorView = mErrorView;
    }

    public void setmErrorLayoutId(int mErrorLayoutId) {
        this.mErrorLayoutId = mErrorLayoutId;
    }

    /**
     * Only changes the flag; the adapter must be notified, e.g. via notifyDataSetChanged, for the
     * list to switch.
     */
    public void setError(boolean error) {
        isError = error;
    }

    /**
     * Read only when an error holder is created, so an existing error item keeps its old text
     * until recreated.
     */
    public void setCustomMsg(String msg) {
        customMsg = msg;
    }

    public void notifyItem(int position) {
        notifyItemChanged(position);
    }

    public int getViewHeight() {
        return mViewHeight;
    }

    /**
     * Like the message, applied only to state holders created afterwards.
     */
    public void setViewHeight(int viewHeight) {
        this.mViewHeight = viewHeight;
    }

    /**
     * Callbacks for taps on the state item: errorClick from the error view, emptyClick from the
     * empty view; with no listener set, taps do nothing.
     */
    public interface OnWrapperClickLIstener {
        void emptyClick();

        void errorClick();
    }

    private OnWrapperClickLIstener mOnWrapperClickLIstener;

    public OnWrapperClickLIstener getOnWrapperClickLIstener() {
        return mOnWrapperClickLIstener;
    }

    public void setOnWrapperClickLIstener(OnWrapperClickLIstener onWrapperClickLIstener) {
        mOnWrapperClickLIstener = onWrapperClickLIstener;
    }
}
