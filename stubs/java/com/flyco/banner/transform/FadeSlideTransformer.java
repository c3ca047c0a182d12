// Stand-in for the FlycoBanner library's FadeSlideTransformer (not served by the registry): pages
// fade as they slide out and in.
package com.flyco.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FadeSlideTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float offset = Math.abs(position);
        page.setAlpha(offset >= 1 ? 0f : 1f - offset);
    }
}
