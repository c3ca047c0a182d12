/*
 * Checks the three-wheel province, city and area picker shown as a pop-up. The confirm button
 * reports the current item of each wheel to the OnAddressCListener, and moving the province wheel
 * refills the city and area wheels. The pop-up's content is reached through the application's
 * latest pop-up window.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.widget.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonCityDialog3Test {

    @Test
    public void pickingAProvinceRefillsCitiesAndAreasAndConfirmReportsAllThree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PersonCityDialog3 dialog = new PersonCityDialog3(activity);
        // Each confirm overwrites all three slots, so every assertion sees only the latest pick.
        final String[] picked = new String[3];
        dialog.setmAddressCListener(new PersonCityDialog3.OnAddressCListener() {
            @Override
            public void onClick(String province, String city, String area) {
                picked[0] = province;
                picked[1] = city;
                picked[2] = area;
            }
        });
        dialog.showPopAtLocation(activity.getWindow().getDecorView(), 0, 0, Gravity.BOTTOM);
        // The latest pop-up window is the one showPopAtLocation just opened.
        View content = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // 先选到广东的深圳，再换省：市和区回到新省份的第一项
        ((WheelView) content.findViewById(R.id.id_province)).setCurrentItem(5);
        ((WheelView) content.findViewById(R.id.id_city)).setCurrentItem(1);
        ((WheelView) content.findViewById(R.id.id_area)).setCurrentItem(2);
        content.findViewById(R.id.person_city_yes).performClick();
        // Province index 5, city 1 and area 2 are reported as 广东省, 深圳市 and 南山区.
        assertArrayEquals(new String[]{"广东省", "深圳市", "南山区"}, picked);

        ((WheelView) content.findViewById(R.id.id_province)).setCurrentItem(2);
        content.findViewById(R.id.person_city_yes).performClick();
        // Only the province wheel moved, yet the city and area reported are 成都市 and 锦江区, the first
        // entries under 四川省.
        assertArrayEquals(new String[]{"四川省", "成都市", "锦江区"}, picked);
    }
}
