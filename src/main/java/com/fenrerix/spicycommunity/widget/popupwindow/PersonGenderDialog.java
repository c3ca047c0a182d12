/*
 * Shows a bottom popup with a three-item gender wheel and a confirm button that reports the chosen
 * value. initData fills the item list and the starting value. initView finds the views, builds the
 * wheel adapter and registers this class for wheel changes and scrolls. Each wheel change or
 * scroll end copies the centred item's text into defalultGender and restyles the items. The
 * confirm tap passes that text to the listener and dismisses, and each showing rebuilds the
 * adapter from the last chosen value.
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
import com.fenrerix.spicycommunity.widget.wheelview.OnWheelScrollListener;
import com.fenrerix.spicycommunity.widget.wheelview.WheelView;
import com.fenrerix.spicycommunity.widget.wheelview.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class PersonGenderDialog extends BasePopupWindow implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {

    private WheelView mGender;

    private AddressTextAdapter mGenderAdapter;


    private TextView mGenderYes;

    private OnGenderCListener mGenderCListener;


    // 性别
    private String defalultGender;
    private ArrayList<String> content;

    public PersonGenderDialog(Activity activity) {

        // No click-listener object goes to the base; the width fills the screen and the height
        // wraps the content.
        super(null, activity, R.layout.dialog_person_gender, R.style.PopupTrans_Down, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    protected void initData() {
        content = new ArrayList<>();
        content.add("女");
        content.add("男");
        content.add("保密");
        // Starting selection; getGenderItem maps it to position 1.
        defalultGender = "男";
    }

    @Override
    protected void initView(View layoutView) {

        mGender = (WheelView) layoutView.findViewById(R.id.id_gender);
        mGenderYes = (TextView) layoutView.findViewById(R.id.person_gender_yes);

        mGenderYes.setOnClickListener(this);
        //初始化性别
        reSetData();

        mGender.addChangingListener(this);
        mGender.addScrollingListener(this);
    }

    private void reSetData() {

        // Sizes 24 and 18 match the selected and unselected sizes in setTextviewSize. content must
        // already be filled by initData, or getGenderItem throws on the null list.
        mGenderAdapter = new AddressTextAdapter(activity, content, getGenderItem(defalultGender), 24, 18);
        mGender.setViewAdapter(mGenderAdapter);
        // Three visible rows show the whole list at once.
        mGender.setVisibleItems(3);
        mGender.setCurrentItem(getGenderItem(defalultGender));

    }

    /**
     * 设置性别回调函数
     *
     * @param mGenderCListener
     */
    public void setmGenderCListener(OnGenderCListener mGenderCListener) {
        this.mGenderCListener = mGenderCListener;
    }

    @Override
    public void showPopAtLocation(View contentView, int xOff, int yOff, int gravity) {
        super.showPopAtLocation(contentView, xOff, yOff, gravity);
        // Rebuilt after showing, so a value picked during an earlier showing is centred again.
        reSetData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_gender_yes:
                if (mGenderCListener != null) {
                    mGenderCListener.onClick(defalultGender);
                }
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mGender) {

            // Reads the item at the wheel's current position rather than newValue;
            // onScrollingFinished repeats the same update when scrolling stops.
            String currentText = (String) mGenderAdapter.getItemText(wheel.getCurrentItem());
            defalultGender = currentText;
            setTextviewSize(currentText, mGenderAdapter);

        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        if (wheel == mGender) {
            String currentText = (String) mGenderAdapter.getItemText(wheel.getCurrentItem());
            defalultGender = currentText;
            setTextviewSize(currentText, mGenderAdapter);
        }
    }

    public void setTextviewSize(String curriteItemText, AbstractWheelTextAdapter adapter) {
        // Restyles each text view the adapter has created. The one whose text equals the chosen
        // item gets size 24 and dark grey, and every other one gets size 18 and light grey.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(24);
                textvew.setTextColor(0xff333333);
            } else {
                textvew.setTextColor(0xffb3b3b3);
                textvew.setTextSize(18);
            }
        }
    }

    /**
     * Adapter for genders
     */
    private class AddressTextAdapter extends AbstractWheelTextAdapter {

        ArrayList<String> list;

        protected AddressTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_person_addres, R.id.item_address, currentItem, maxsize, minsize);
            this.list = list;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index) + "";
        }
    }


    /**
     * Returns the position of the given text in content; for example 女 gives 0 and 保密 gives 2.
     * Text not in the list, such as "unknown", resets defalultGender to 男 and returns 1, its
     * position. A null argument throws on equals.
     */
    public int getGenderItem(String province) {
        int size = content.size();
        int i = 0;
        boolean noprovince = true;
        for (int j = 0; j < size; j++) {
            if (province.equals(content.get(j))) {
                return i;
            } else {
                i++;
            }
        }
        if (noprovince) {
            defalultGender = "男";
            return 1;
        }
        return 1;
    }

    // 不需要更改窗口的透明度
    @Override
    protected boolean needWindowAlpha() {
        return false;
    }

    public interface OnGenderCListener {
        void onClick(String Gender);
    }

}
