/*
 * Hosts the comment screen, used for commenting on a topic or on another comment. initView adds
 * the base activity's fragment container to the content layout in a single transaction.
 */
package com.fenrerix.spicycommunity.projcode.topic.topicdetail.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivityV2;

//用于评论一般话题或是评论评论
public class CommentActivity extends BaseActivityV2 {

    @Override
    public String getPageChineseName() {
        return null;
    }

    @Override
    protected Fragment getFragment() {
        // Hands the launching intent's extras to CommentFragment.newInstance, so the caller
        // configures the fragment through the intent.
        return CommentFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void initView() {
        super.initView();

        // Runs after super.initView(), so the container is added to R.id.ll_content only once base
        // initialisation has finished.
        mFragmentManager
                .beginTransaction()
                .add(R.id.ll_content, mFragmentContainer)
                .commit();
    }

    @Override
    protected void initIntent(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }
}
