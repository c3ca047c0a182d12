/*
 * Hosts a ReplyFragment on the BaseActivityV2 base: getFragment supplies a new ReplyFragment, and
 * initListener places the base's fragment container into ll_content.
 */
package com.fenrerix.spicycommunity.projcode.message.reply;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivityV2;

public class ReplyActivity extends BaseActivityV2 {
    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected Fragment getFragment() {
        return new ReplyFragment();
    }

    @Override
    protected void initIntent(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        // The add is committed during initListener, so the fragment is placed each time this hook
        // runs.
        mFragmentManager.beginTransaction().add(R.id.ll_content, mFragmentContainer).commit();

    }


}
