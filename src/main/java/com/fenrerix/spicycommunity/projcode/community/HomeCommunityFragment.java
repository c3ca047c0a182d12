/*
 * Builds the community tab as a two-page pager: a recommend page and a forum-category page, with a
 * MagicIndicator title strip and a toolbar offering search and publish. The base
 * TBasePagerFragment draws on initTitle, initFragment and getCommonNavigatorAdapter, so titles and
 * fragments must stay in the same order, with recommend at index 0 and category at index 1.
 * Publishing requires login. A logged-in user either gets a publish popup or, when drafts exist,
 * goes straight to the compose screen.
 */
package com.fenrerix.spicycommunity.projcode.community;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.base.basefragment.TBasePagerFragment;
import com.fenrerix.spicycommunity.projcode.filemanager.DraftManager;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.category.ForumCategoryFragment;
import com.fenrerix.spicycommunity.projcode.home.view.HomeChannelDetailsFragment;
import com.fenrerix.spicycommunity.projcode.my.draft.model.DraftBean;
import com.fenrerix.spicycommunity.projcode.search.SearchActivity;
import com.fenrerix.spicycommunity.projcode.topic.sendtopic.view.SendTopicActivity;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;
import com.fenrerix.spicycommunity.widget.popupwindow.HomePublishDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HomeCommunityFragment extends TBasePagerFragment<BasePresenter> {


    /**
     * Created on first use in showPublishDialog and reused afterwards, so repeated taps do not
     * build new dialogs.
     */
    private HomePublishDialog mPublishDialog;

    @Override
    public String getPageChineseName() {
        return "社区";
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_home_community;
    }

    @Override
    protected BasePresenter setPresenter() {
        // Returns no presenter; beyond asking the category page to reload, this fragment makes no
        // requests of its own.
        return null;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected List<String> initTitle() {
        // The order matches initFragment: the recommend title is at index 0 and the category title
        // at index 1.
        return Arrays.asList(getString(R.string.home_community_recommend), getString(R.string.home_community_channel));
    }

    @Override
    protected List<BaseFragment> initFragment() {
        mFragments = new ArrayList<>();
        // The recommend page goes in at index 0, paired with the first title.
        HomeChannelDetailsFragment homeChannelRecommendFragment = HomeChannelDetailsFragment.getFragments(null, 3);
        mFragments.add(homeChannelRecommendFragment);
        // The category page goes in at index 1 and is created with
        // ForumCategoryFragment.FROM_NORMAL.
        ForumCategoryFragment forumCategoryFragment = ForumCategoryFragment.newInstance(ForumCategoryFragment.FROM_NORMAL);
        mFragments.add(forumCategoryFragment);
        return mFragments;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initIndicator() {
        super.initIndicator();
        // Selects the recommend page after the base class has wired the indicator to the pager.
        mVpPager.setCurrentItem(0);
    }

    @Override
    protected int getToolBarLayout() {
        return R.layout.toolbar_fragment_community;
    }

    @Override
    protected void initDefaultToolBar(View view) {
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtils.StartActivity(getActivity(), SearchActivity.class);
            }
        });
        view.findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users reach the publish flow; guests record a send_topic event
                // with Umeng and are sent to the login screen instead.
                if (UserInfoManager.isLogin(getActivity())) {
                    showPublishDialog(v);
                } else {
                    MobclickAgent.onEvent(getActivity(), "send_topic");
                    StartActivityUtils.startLoginActivity(getActivity(), null);
                }
            }
        });
    }


    @Override
    protected CommonNavigatorAdapter getCommonNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows mTitles, so adding a page to initFragment also requires adding
                // a title.
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.unselected_color));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.selected_color));
                simplePagerTitleView.setText(mTitles.get(position));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the position captured from
                        // getTitleView's final parameter.
                        mVpPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title text rather than to the full
                // tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getActivity().getResources().getColor(R.color.toolbar_theme_color));
                return indicator;
            }
        };
    }

    @Override
    protected boolean needStatusPlaceHolder() {
        return true;
    }

    public void refreshData() {
        // Reloads only while the category page is showing; on the recommend page the call does
        // nothing.
        BaseFragment filterFragment = mAdapter.getItem(mVpPager.getCurrentItem());
        if (filterFragment != null && filterFragment instanceof ForumCategoryFragment) {
            filterFragment.requestData();
        }
    }

    private void showPublishDialog(View v) {

        List<DraftBean> allDraft = DraftManager.getAllDraft(v.getContext());

        // A null or empty draft list shows the popup. Any saved draft skips the popup and opens
        // SendTopicActivity with an empty Bundle.
        if (allDraft == null || allDraft.isEmpty()) {
            if (mPublishDialog == null) {
                mPublishDialog = new HomePublishDialog(getActivity());
            }
            // Skipping when the popup is already visible avoids showing it twice; it drops down
            // below the tapped icon with no offset.
            if (!mPublishDialog.isShowing()) {
                mPublishDialog.showPopAsDropDown(v, 0, 0,
                        Gravity.BOTTOM);
            }
        } else {
            StartActivityUtils.StartActivity(new Bundle(), v.getContext(),
                    SendTopicActivity.class);
        }
    }

}
