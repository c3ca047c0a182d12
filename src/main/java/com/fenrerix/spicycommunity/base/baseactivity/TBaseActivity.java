/*
 * Base for list screens that work with a TBaseContract presenter. It maps the presenter's start
 * and end calls to the inherited loading dialog. It also provides helpers that connect a
 * SwipeToLoadLayout to this activity's refresh and load-more callbacks and stop its spinners. A
 * RecyclerView adapter can be wrapped in an EmptyOrErrorWrapper, and setEmptyOrErrorView must run
 * first, because setEmpty and setError do nothing while mEmptyWrapper is null. The no-argument
 * helpers use the inherited swipeToLoadLayout field, and the other overloads use the layout that
 * is passed in.
 */
package com.fenrerix.spicycommunity.base.baseactivity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zhy.adapter.recyclerview.wrapper.EmptyOrErrorWrapper;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

public abstract class TBaseActivity<P extends TBaseContract.BaseContractPresenter> extends BaseActivity implements TBaseContract.BaseContractView {
	/**
	 * Not assigned in this class, so a subclass sets it.
	 */
	protected P mPresenter;
	protected EmptyOrErrorWrapper mEmptyWrapper;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override protected void onResume() {
		super.onResume();
	}

	@Override protected void onStop() {
		super.onStop();
	}

	@Override public void rightImg1Click(View view) {
	}

	@Override public void onRefresh() {
		super.onRefresh();
	}

	@Override public void onLoadMore() {
		super.onLoadMore();
	}

	@Override protected boolean assertHasDataInView() {
		return false;
	}

	@Override public void dismiss() {
	}

	@Override public void error(String msg) {
	}

	/**
	 * Does nothing when the inherited loading dialog is null, and end applies the same guard
	 * before hiding it.
	 */
	@Override public void start() {
		if (mLoadingDialog != null) {
			mLoadingDialog.showDialog();
		}
	}

	@Override public void end() {
		if (mLoadingDialog != null) {
			mLoadingDialog.hideDialog();
		}
	}

	protected boolean needPepper() {
		return false;
	}

	protected void setRefreshListener(SwipeToLoadLayout swipeToLoadLayout) {
		if (swipeToLoadLayout != null) {
			swipeToLoadLayout.setOnRefreshListener(this);
			swipeToLoadLayout.setOnLoadMoreListener(this);
		}
	}

	/**
	 * Works like the overload above, but on the inherited swipeToLoadLayout field, and does
	 * nothing while that field is null.
	 */
	protected void setRefreshListener() {
		if (swipeToLoadLayout != null) {
			swipeToLoadLayout.setOnRefreshListener(this);
			swipeToLoadLayout.setOnLoadMoreListener(this);
		}
	}

	protected void setEmptyOrErrorView(RecyclerView.Adapter adapter) {
		// Empty and error states share tempty_layout. setEmpty and setError tell them apart
		// through the error flag and a custom message.
		mEmptyWrapper=new EmptyOrErrorWrapper(adapter);
		mEmptyWrapper.setEmptyView(R.layout.tempty_layout);
		mEmptyWrapper.setmErrorLayoutId(R.layout.tempty_layout);
	}

	protected void setEmpty() {
		if (mEmptyWrapper != null){
			mEmptyWrapper.setError(false);
			mEmptyWrapper.notifyDataSetChanged();
		}
	}

	protected void setError(String msg) {
		if (mEmptyWrapper != null) {
			// msg must not be null here. A message containing 账号 gets a handler that opens login
			// on both empty and error taps, and any other message leaves the previously set
			// handler in place.
			if (msg.contains("账号")) {
				mEmptyWrapper.setOnWrapperClickLIstener(new EmptyOrErrorWrapper.OnWrapperClickLIstener() {
					@Override public void emptyClick() {
						StartActivityUtils.startLoginActivity(TBaseActivity.this,null);
					}

					@Override public void errorClick() {
						StartActivityUtils.startLoginActivity(TBaseActivity.this,null);
					}
				});
			}
			// The flag and message are set before notifyDataSetChanged, so the redraw shows the
			// error state with this message.
			mEmptyWrapper.setError(true);
			mEmptyWrapper.setCustomMsg(msg);
			mEmptyWrapper.notifyDataSetChanged();
		}
	}

	/**
	 * Both flags are cleared, so the spinner stops whether the request came from pull-to-refresh
	 * or from load-more.
	 */
	protected void pauseRefresh(SwipeToLoadLayout swipeToLoadLayout) {
		if (swipeToLoadLayout != null) {
			swipeToLoadLayout.setRefreshing(false);
			swipeToLoadLayout.setLoadingMore(false);
		}
	}

	protected void pauseRefresh() {
		if (swipeToLoadLayout != null) {
			swipeToLoadLayout.setRefreshing(false);
			swipeToLoadLayout.setLoadingMore(false);
		}
	}
}
