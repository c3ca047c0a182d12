/*
 * Base fragment for a tabbed screen: a MagicIndicator tab strip bound to a ViewPager of child
 * fragments. initView looks up both views and asks the subclass for titles and fragments. It then
 * calls initIndicator, which sets the pager adapter, installs a CommonNavigator and binds the
 * strip and the pager so that swipes and tab taps stay in step. The number of tabs comes from the
 * title list.
 */
package com.fenrerix.spicycommunity.base.basefragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseadapter.FragmentAdapter;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public abstract class TBasePagerFragment<T extends BasePresenter> extends BaseFragment {


    protected MagicIndicator mMagicIndicator;
    protected ViewPager mVpPager;
    protected FragmentAdapter mAdapter;
    /**
     * 所有fragment
     */
    protected List<BaseFragment> mFragments;
    /**
     * 所有标签
     */
    protected List<String> mTitles;

    @Override
    protected void initView(View bodyContainer) {
        this.mMagicIndicator = (MagicIndicator) bodyContainer.findViewById(R.id.indicator_view);
        this.mVpPager = (ViewPager) bodyContainer.findViewById(R.id.vp_pager);
        // Both lists must exist before initIndicator runs, because the adapter and the navigator's
        // count read them.
        mTitles = initTitle();
        this.mFragments = initFragment();
        initIndicator();
    }

    /**
     * 初始化fragment
     *
     * @return 所有fragment
     */
    protected abstract List<BaseFragment> initFragment();

    /**
     * 初始化titles
     *
     * @return 所有标签
     */
    protected abstract List<String> initTitle();

    protected void initIndicator() {
        // Runs first so that the ViewPager already has its adapter when ViewPagerHelper.bind links
        // it to the indicator.
        initAdapter();
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // In adjust mode the navigator fits all tabs into the indicator's width. Override
        // isAdjustMode to turn this off.
        commonNavigator.setAdjustMode(isAdjustMode());
        commonNavigator.setAdapter(getCommonNavigatorAdapter());
        this.mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mVpPager);
    }

    protected CommonNavigatorAdapter getCommonNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // For example, three titles give three tabs regardless of what mFragments holds.
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                return null;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
    }


    protected void initAdapter() {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        this.mAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        this.mVpPager.setAdapter(mAdapter);
    }

    protected boolean isAdjustMode() {
        return true;
    }
}
