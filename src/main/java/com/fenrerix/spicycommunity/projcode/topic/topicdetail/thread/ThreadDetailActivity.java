/*
 * Screen that hosts a ThreadDetailFragment in R.id.ll_content, with no toolbar, no presenter of
 * its own, and a shadow overlay toggled by showShadow and hideShadow. The fragment is built from
 * the launching intent's extras. It is rebuilt from a bundle made for the thread when a restored
 * MobLink scene carries a "tid". Activity results are passed on to whichever fragment is current.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.thread;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;

/**
 * <pre>
 *     desc   : 帖子详情页面(WebView)
 * </pre>
 */

public class ThreadDetailActivity extends BaseActivity implements SceneRestorable{

    private ThreadDetailFragment mFragment;

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_common;
    }

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected BasePresenter setPresenter() {
        // The activity has no presenter; its content comes from the fragment.
        return null;
    }

    @Override
    protected void initIntent(Bundle intent) {

    }

    @Override
    protected void initView() {
        // Without extras no fragment is added here, so mFragment stays null and the container is
        // empty until onReturnSceneData supplies one.
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            mFragment=ThreadDetailFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.ll_content,mFragment).commit();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected boolean needShadowView() {
        // Asks the base class for a shadow view; showShadow and hideShadow dereference
        // mShadowView.
        return true;
    }

    //显示阴影
    public void showShadow(){
        mShadowView.setVisibility(View.VISIBLE);
    }
    //隐藏阴影
    public void hideShadow(){
        mShadowView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands each result to the current fragment once one exists. Before that, the result goes
        // no further than the base class.
        if (mFragment!=null){
            mFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        // Only a scene whose params contain "tid" opens a thread. The tid is wrapped in a
        // HomeTopicBean and stored under "obj_data" for the new fragment's arguments.
        if (scene!=null&&scene.params!=null&&scene.params.containsKey("tid")){
            HomeTopicBean homeTopicBean=new HomeTopicBean();
            homeTopicBean.setTid(scene.params.get("tid").toString());
            Bundle bundle=new Bundle();
            bundle.putSerializable("obj_data",homeTopicBean);
            mFragment=ThreadDetailFragment.newInstance(bundle);
            // replace rather than add, so a fragment already opened from the intent is swapped for
            // the restored thread instead of being stacked beneath it.
            getSupportFragmentManager().beginTransaction().replace(R.id.ll_content,mFragment).commit();
        }
    }
}
