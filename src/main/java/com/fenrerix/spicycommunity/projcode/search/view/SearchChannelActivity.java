/*
 * Board search screen, with an EditText on top and a SearchChannelFragment below. The activity
 * tells the fragment to search by calling requestData, both from the search button and when an
 * RxBusV2 SERCH_PLATE event arrives. getSearchKey and setEditTextContent let outside code read and
 * write the search box.
 */
package com.fenrerix.spicycommunity.projcode.search.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxBusV2;
import com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus.RxCodeConstants;

import rx.Observable;

/**
 * 频道搜索页：上面是搜索框，下面是 SearchChannelFragment（历史和结果）
 */
public class SearchChannelActivity extends BaseActivity<BasePresenter> {

    private EditText mSearchEdit;
    private SearchChannelFragment mFragment;
    private Bundle mBundle;

    @Override
    public String getPageChineseName() {
        return getString(R.string.search_fragment);
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_search_channel;
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    /**
     * mBundle is never null, so getFragment always receives a bundle even when the activity starts
     * without extras.
     */
    @Override
    protected void initIntent(Bundle bundle) {
        // int_data（搜索类型）原样交给 fragment
        mBundle = bundle == null ? new Bundle() : bundle;
    }

    @Override
    protected void initView() {
        mSearchEdit = (EditText) findViewById(R.id.search_channel_edit);
        // A fragment already in the container is reused, for example after the activity is
        // recreated, so a second copy is not added on top of it.
        mFragment = (SearchChannelFragment) getSupportFragmentManager().findFragmentById(R.id.search_channel_content);
        if (mFragment == null) {
            mFragment = SearchChannelFragment.getFragment(mBundle);
            getSupportFragmentManager().beginTransaction().add(R.id.search_channel_content, mFragment).commit();
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.search_channel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.requestData();
            }
        });
        // 点了搜索历史：关键字已填进搜索框，开始搜索
        RxBusV2.getInstance().toObservable(RxCodeConstants.SERCH_PLATE, String.class, new RxBusV2.OneCallBack() {
            @Override
            public void call(Object event) {
                // Events are ignored once the activity is finishing, and unregister answers true
                // in that same state.
                if (!isFinishing()) {
                    mFragment.requestData();
                }
            }

            @Override
            public boolean unregister(Observable observable) {
                return isFinishing();
            }
        });
    }

    public String getSearchKey() {
        // Leading and trailing spaces are removed, so a box holding only spaces gives an empty
        // key.
        return mSearchEdit.getText().toString().trim();
    }

    public void setEditTextContent(String key) {
        mSearchEdit.setText(key);
        // The cursor is moved to the end of the newly set keyword.
        mSearchEdit.setSelection(key.length());
    }
}
