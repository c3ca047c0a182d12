/*
 * Fragment-hosting base activity. onCreate reads the intent extras and inflates one body layout,
 * defaulting to activity_common. The body can be wrapped with a hidden shadow overlay, and a
 * SlidingLayout is bound when enabled. After ButterKnife binding, initView stores the support
 * FragmentManager and the subclass's fragment from getFragment(), then initListener runs. Placing
 * the fragment into a container is left to subclasses.
 */
package com.fenrerix.spicycommunity.base.baseactivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.SlidingLayout;

public abstract class BaseActivityV2 extends AppCompatActivity {
    /**
     * A protected instance field rather than a constant, so a subclass can reassign it. The
     * reassignment only takes effect before getContentView runs in onCreate.
     */
    protected int DEFAULT_BODY=R.layout.activity_common;
    protected LayoutInflater layoutInflater;
    protected Fragment mFragmentContainer;
    protected FragmentManager mFragmentManager;
    protected View mShadowView;
    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        initIntent(getIntent().getExtras());
        beforeSetContentView();
        setContentView(getContentView());
        ButterKnife.bind(this);
        initView();
        initListener();
    }
    protected void beforeSetContentView() {
    }
    protected abstract void initIntent(Bundle bundle);

    protected abstract Fragment getFragment();

    protected abstract void initListener();

    protected int getBodyLayout(){
        return DEFAULT_BODY;
    }

    public abstract String getPageChineseName();

    public String getPageClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Subclasses overriding this should call super. Otherwise mFragmentManager and
     * mFragmentContainer stay null.
     */
    protected void initView(){
        mFragmentManager=getSupportFragmentManager();
        mFragmentContainer=getFragment();
    }

    private View getContentView() {
        View view=null;
        // A body id of 0 falls back to DEFAULT_BODY inflated without explicit layout params. Any
        // other id gets full-size LinearLayout params, because inflating with a null root drops
        // the XML ones.
        if (getBodyLayout() == 0) {
            view = layoutInflater.inflate(DEFAULT_BODY, null);
        } else {
            View bodyContainer = layoutInflater.inflate(getBodyLayout(), null);
            bodyContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view=bodyContainer;
        }
        if(enableSliding()){
            SlidingLayout rootView = new SlidingLayout(this);
            rootView.bindActivity(this);
        }
        // Wraps the body in a FrameLayout with a hidden semi-transparent black view on top,
        // exposed through getShadowView().
        if (needShadowView()) {
            mShadowView = new View(this);
            mShadowView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mShadowView.setBackgroundColor(Color.parseColor("#80000000"));

            FrameLayout layout = new FrameLayout(this);
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(view);
            layout.addView(mShadowView);
            mShadowView.setVisibility(View.GONE);
            return layout;
        }
        return view;
    }
    protected boolean enableSliding(){
        return true;
    }
    protected boolean needShadowView(){
        return false;
    }
    public View getShadowView() {
        return mShadowView;
    }
}
