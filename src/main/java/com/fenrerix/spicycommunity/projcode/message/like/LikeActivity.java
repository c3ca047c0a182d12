/*
 * Activity that hosts LikeFragment for like messages; getFragment supplies the fragment and
 * initListener adds mFragmentContainer into the ll_content container.
 */
package com.fenrerix.spicycommunity.projcode.message.like;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivityV2;

/**
 * 点赞消息
 */

public class LikeActivity extends BaseActivityV2 {

    @Override
    protected void initIntent(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mFragmentManager.beginTransaction().add(R.id.ll_content, mFragmentContainer).commit();
    }

    @Override
    protected Fragment getFragment() {
        // Returns a new LikeFragment, which owns the list, paging, delete and clear logic.
        return new LikeFragment();
    }


    @Override
    public String getPageChineseName() {
        return null;
    }
}
