/*
 * Shows a post's or status's location as plain coordinate text, with no presenter, so setPresenter
 * returns null. initIntent reads the latitude and longitude strings from the Bundle. initView
 * formats them into the coordinate string resource, so it relies on initIntent having already
 * filled both fields.
 */
package com.fenrerix.spicycommunity.projcode.map;

import android.os.Bundle;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baseactivity.BaseActivity;

/**
 * 显示帖子或动态的位置：经纬度放在 "latitude"、"longitude"。
 * 没有地图 SDK，只显示坐标文字。
 */
public class LocationDisplayActivity extends BaseActivity {

    private String mLatitude;
    private String mLongitude;

    @Override
    public String getPageChineseName() {
        return getString(R.string.location_display);
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.location_display);
    }

    @Override
    protected void initIntent(Bundle bundle) {
        if (bundle != null) {
            mLatitude = bundle.getString("latitude");
            mLongitude = bundle.getString("longitude");
        }
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.activity_location_display;
    }

    @Override
    protected void initView() {
        TextView address = (TextView) findViewById(R.id.tv_location_address);
        // With no Bundle or a missing key, both values stay null, and string formatting renders
        // them as the text "null".
        address.setText(getString(R.string.location_coordinate, mLatitude, mLongitude));
    }

    @Override
    protected void initListener() {
    }
}
