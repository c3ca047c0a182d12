/*
 * Bottom popup with three cascading wheels for province, city and area. initData loads the whole
 * tree from an asset JSON file into mData. initView iterates mData, so it relies on initData
 * having run first; it fills the province wheel and then the dependent wheels. Changing the
 * province rebuilds cities and areas, changing the city rebuilds areas, and each rebuild resets
 * the dependent wheel to its first item. Each wheel's strings are kept in its tag, and confirming
 * reads the three selected strings back from there.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;
import com.fenrerix.spicycommunity.widget.wheelview.OnWheelChangedListener;
import com.fenrerix.spicycommunity.widget.wheelview.WheelView;
import com.fenrerix.spicycommunity.widget.wheelview.adapters.AbstractWheelTextAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 底部弹出的省 / 市 / 区三级滚轮，数据来自 assets/person_city.json；点确定时回调选中的三项
 */
public class PersonCityDialog3 extends BasePopupWindow implements View.OnClickListener, OnWheelChangedListener {

    private WheelView mProvince;
    private WheelView mCity;
    private WheelView mArea;
    private TextView mCityYes;
    private OnAddressCListener mAddressCListener;

    // [{"name":省,"city":[{"name":市,"area":[区...]}]}]
    private JSONArray mData;

    public PersonCityDialog3(Activity activity) {
        super(null, activity, R.layout.dialog_person_city, R.style.PopupTrans_Down, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initData() {
        try {
            InputStream in = activity.getAssets().open("person_city.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 4096-byte reads still decodes correctly.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            mData = new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // On a read or parse failure the data becomes an empty array, so every wheel shows
            // nothing and confirm reports three empty strings.
            mData = new JSONArray();
        }
    }

    @Override
    protected void initView(View layoutView) {
        mProvince = (WheelView) layoutView.findViewById(R.id.id_province);
        mCity = (WheelView) layoutView.findViewById(R.id.id_city);
        mArea = (WheelView) layoutView.findViewById(R.id.id_area);
        mCityYes = (TextView) layoutView.findViewById(R.id.person_city_yes);
        mCityYes.setOnClickListener(this);

        ArrayList<String> provinces = new ArrayList<>();
        for (int i = 0; i < mData.length(); i++) {
            provinces.add(mData.optJSONObject(i).optString("name"));
        }
        setList(mProvince, provinces);
        mProvince.setVisibleItems(5);
        mCity.setVisibleItems(5);
        mArea.setVisibleItems(5);
        // Populates the city and area wheels for the province wheel's current item, so all three
        // wheels have content when the popup first opens.
        updateCities();

        mProvince.addChangingListener(this);
        mCity.addChangingListener(this);
    }

    /**
     * 设置地址回调函数
     */
    public void setmAddressCListener(OnAddressCListener mAddressCListener) {
        this.mAddressCListener = mAddressCListener;
    }

    private JSONArray cities() {
        JSONObject province = mData.optJSONObject(mProvince.getCurrentItem());
        // A current index past the end makes optJSONObject return null, and the resulting empty
        // array leaves the city wheel blank.
        return province == null ? new JSONArray() : province.optJSONArray("city");
    }

    private void updateCities() {
        JSONArray cities = cities();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < cities.length(); i++) {
            list.add(cities.optJSONObject(i).optString("name"));
        }
        setList(mCity, list);
        // Resetting to 0 is needed because the new list may be shorter than the previously
        // selected index. Areas are then rebuilt for this first city.
        mCity.setCurrentItem(0);
        updateAreas();
    }

    private void updateAreas() {
        JSONObject city = cities().optJSONObject(mCity.getCurrentItem());
        // Area entries are plain strings, unlike provinces and cities, which are objects read
        // through "name".
        JSONArray areas = city == null ? new JSONArray() : city.optJSONArray("area");
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < areas.length(); i++) {
            list.add(areas.optString(i));
        }
        setList(mArea, list);
        mArea.setCurrentItem(0);
    }

    // 滚轮的内容记在它的 tag 里，确定时按当前项取出
    private void setList(WheelView wheel, ArrayList<String> list) {
        wheel.setTag(list);
        wheel.setViewAdapter(new AddressTextAdapter(activity, list));
    }

    private String itemText(WheelView wheel) {
        ArrayList<String> list = (ArrayList<String>) wheel.getTag();
        // The tag and the adapter hold the same list object, so the current index points into
        // exactly what is displayed. An empty wheel yields "" rather than an index error.
        return list.isEmpty() ? "" : list.get(wheel.getCurrentItem());
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mProvince) {
            updateCities();
        } else if (wheel == mCity) {
            updateAreas();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.person_city_yes) {
            if (mAddressCListener != null) {
                mAddressCListener.onClick(itemText(mProvince), itemText(mCity), itemText(mArea));
            }
            // The popup closes on confirm whether or not a listener is set.
            popupWindow.dismiss();
        }
    }

    // 不需要更改窗口的透明度
    @Override
    protected boolean needWindowAlpha() {
        return false;
    }

    /**
     * Serves the item count and text straight from the list it was given. setList builds a fresh
     * list and a new adapter for every rebuild, so an adapter's list never changes under it.
     */
    private class AddressTextAdapter extends AbstractWheelTextAdapter {

        ArrayList<String> list;

        protected AddressTextAdapter(Context context, ArrayList<String> list) {
            super(context, R.layout.item_person_addres, R.id.item_address, 0, 24, 18);
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index);
        }
    }

    public interface OnAddressCListener {
        void onClick(String province, String city, String area);
    }
}
