/*
 * Hosts the video section as a tabbed pager whose tabs are channels loaded after creation. The
 * base pager starts with empty title and page lists. initListener asks HomeVideoPresenter for
 * channels, and the presenter calls back into initFragments. initFragments refills mTitles and
 * mFragments with one VideoListFragment per channel, then notifies both the pager adapter and the
 * indicator. The indicator adapter reads mTitles on demand, so titles and pages stay aligned by
 * index. The right-hand toolbar action either opens login or starts video recording.
 */
package com.fenrerix.spicycommunity.projcode.home.video;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.base.basefragment.TBasePagerFragment;
import com.fenrerix.spicycommunity.projcode.filemanager.UserInfoManager;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.video.item.VideoListFragment;
import com.fenrerix.spicycommunity.utils.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HomeVideoFragment extends TBasePagerFragment<HomeVideoPresenter> implements HomeVideoContract.View {

    /**
     * Typed reference to the presenter built in setPresenter; initListener depends on it having
     * been assigned first.
     */
    private HomeVideoPresenter mVideoPresenter;

    @Override
    protected List<String> initTitle() {
        List<String> titles = new ArrayList<>();
        return titles;
    }

    @Override
    protected List<BaseFragment> initFragment() {
        List<BaseFragment> fragments = new ArrayList<>();
        return fragments;
    }

    @Override
    public String getPageChineseName() {
        return getString(R.string.attach_video);
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_pager;
    }

    @Override
    protected void initDefaultToolBar(View toolBarContainer) {
        super.initDefaultToolBar(toolBarContainer);
    }

    @Override
    protected BasePresenter setPresenter() {
        // The presenter receives this fragment as its view, so its callbacks reach initFragments.
        mVideoPresenter = new HomeVideoPresenter(getContext(), this);
        return mVideoPresenter;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView(View bodyContainer) {
        super.initView(bodyContainer);
        // Hides the divider in the shared pager layout for this page.
        bodyContainer.findViewById(R.id.view_divider).setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // 获取频道
        mVideoPresenter.getLocalForum();
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.attach_video);
    }

    @Override
    protected String setLeftTitle() {
        return "";
    }

    @Override
    protected int setLeftImage() {
        return 0;
    }

    @Override
    protected String setRightTitle() {
        return "发视频";
    }

    @Override
    protected void rightTextClick(View rightTextView) {
        super.rightTextClick(rightTextView);

        // Posting a video needs a signed-in user; otherwise the login screen opens and recording
        // is not started.
        if (!UserInfoManager.isLogin(getActivity())) {
            StartActivityUtils.startLoginActivity(rightTextView.getContext(), null);
        } else {
            VideoHelper.startRecord(getActivity());
        }
    }

    @Override
    protected boolean needStatusPlaceHolder() {
        return true;
    }

    @Override
    public void initFragments(List<ChannelTagBean> channelTagBeans) {

        // Clearing both lists first keeps titles and pages the same length and index-aligned, so a
        // repeat call replaces the tabs instead of appending; an empty channel list leaves no
        // tabs.
        mTitles.clear();
        mFragments.clear();
        BaseFragment fragment;
        ChannelTagBean channelTagBean;
        for (int i = 0; i < channelTagBeans.size(); i++) {
            channelTagBean = channelTagBeans.get(i);
            // The index is passed along so that the fragment at position 0 adds the banner header.
            fragment = VideoListFragment.newInstance(i, channelTagBean);
            mTitles.add(channelTagBean.getName());
            mFragments.add(fragment);
        }

        // Both the pager adapter and the indicator's navigator must be notified, or the pages and
        // the title row fall out of step with the refilled lists.
        mAdapter.notifyDataSetChanged();
        mMagicIndicator.getNavigator().notifyDataSetChanged();
    }

    @Override
    protected CommonNavigatorAdapter getCommonNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows mTitles, which initFragments fills in step with mFragments.
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(0xff888888);
                colorTransitionPagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.main_red_color));
                colorTransitionPagerTitleView.setText(mTitles.get(i));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Tapping a title switches the pager to the same index i, captured as final for
                // the listener.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVpPager.setCurrentItem(i);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so selection shows only through the title colour
                // change from grey to the main red colour.
                return null;
            }
        };
    }

    @Override
    protected boolean isAdjustMode() {
        return false;
    }
}
