/*
 * Hosts one MyFragmentV2 in R.id.ll_content. The fragment is built either from the launching
 * intent's "obj_data" extra or, when MobLink restores a scene, from the scene's "uid" parameter
 * wrapped in a UserBean.
 */
package com.fenrerix.spicycommunity.projcode.my.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivityV2;
import com.fenrerix.spicycommunity.data.bean.UserBean;

public class MyActivityV2 extends BaseActivityV2 implements SceneRestorable {

	@Override
	public String getPageChineseName() {
		return "个人主页";
	}

	@Override
	protected Fragment getFragment() {
		// All three checks are needed so that a launch without extras, or without "obj_data",
		// yields no fragment instead of a crash.
		if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("obj_data")) {
			return MyFragmentV2.newInstance(getIntent().getExtras());
		}

		return null;
	}

	@Override
	protected void initIntent(Bundle bundle) {
	}

	@Override
	protected void initView() {
		super.initView();
		if (mFragmentContainer != null) {

			mFragmentManager.beginTransaction().add(R.id.ll_content, mFragmentContainer).commit();
		}

	}

	@Override
	protected void initListener() {

	}


	@Override
	public void onReturnSceneData(Scene scene) {

		if (scene != null && scene.params != null) {
			if (scene.params.containsKey("uid")) {
				//主页所属用户Id
				String uid = String.valueOf(scene.params.get("uid"));

				Bundle bundle = new Bundle();
				UserBean bean = new UserBean();
				bean.setUid(uid);
				bundle.putSerializable("obj_data", bean);

				mFragmentContainer = MyFragmentV2.newInstance(bundle);

				// Uses replace rather than add, so a restored scene swaps out any profile fragment
				// already in the container instead of stacking a second one.
				mFragmentManager.beginTransaction().replace(R.id.ll_content, mFragmentContainer).commit();
			}
		}
	}
}
