/*
 * Hosts one ChannelDetailFragment in R.id.ll_content, built from a Bundle whose "obj_data" entry
 * carries a ChannelTagBean. A normal launch takes that Bundle from the Intent extras through
 * getFragment, and initView then adds the fragment. A MobLink scene restore builds its own Bundle
 * from the scene's fid and adds or swaps the fragment.
 */
package com.fenrerix.spicycommunity.projcode.channel;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivityV2;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

public class ChannelDetailActivity extends BaseActivityV2 implements SceneRestorable {

    @Override
    protected boolean needShadowView() {
        return true;
    }

    @Override
    public String getPageChineseName() {
        return "板块详情";
    }

    @Override
    protected Fragment getFragment() {
        // Without an "obj_data" extra, no fragment is created and null is returned.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("obj_data")) {
            mFragmentContainer = ChannelDetailFragment.newInstance(getIntent().getExtras());
            return mFragmentContainer;
        }
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Guards against the null that getFragment returns when the launch carried no channel
        // data, which leaves the container empty.
        if (mFragmentContainer != null) {
            mFragmentManager.beginTransaction().add(R.id.ll_content, mFragmentContainer).commit();
        }
    }

    @Override
    protected void initIntent(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onReturnSceneData(Scene scene) {
        // String.valueOf turns a numeric fid such as 42 into "42"; a key that is present with a
        // null value yields the text "null".
        if (scene != null && scene.params != null && scene.params.containsKey("fid")) {
            String fid = String.valueOf(scene.params.get("fid"));
            Bundle bundle = new Bundle();
            // Only the fid is set on the bean, under the same "obj_data" key that getFragment
            // checks, so the fragment is built just as for a normal launch.
            ChannelTagBean channelTagBean = new ChannelTagBean();
            channelTagBean.setFid(fid);
            bundle.putSerializable("obj_data", channelTagBean);
            // Adds when nothing is hosted yet and otherwise replaces, so a restore after a normal
            // launch swaps the old fragment out instead of stacking a second one.
            if (mFragmentContainer == null) {
                mFragmentContainer = ChannelDetailFragment.newInstance(bundle);
                mFragmentManager.beginTransaction().add(R.id.ll_content, mFragmentContainer).commit();
            } else {
                mFragmentContainer = ChannelDetailFragment.newInstance(bundle);
                mFragmentManager.beginTransaction().replace(R.id.ll_content, mFragmentContainer).commit();
            }

        }
    }
}
