/*
 * Shows an intro screen before the live application form: a white title bar, the apply title, a
 * back button, and a Next button. Next opens ApplyLiveActivity and finishes this screen, so
 * pressing back from the form does not return here.
 */
package com.galmeto.meshow.push.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeto.kkcommon.activity.BaseActivity;
import com.galmeto.kkcommon.util.ResourceUtil;
import com.galmeto.meshow.R;

public class PreApplyLiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kk_activity_pre_apply_live);
        initViews();
    }

    /**
     * 界面初始化
     */
    private void initViews() {
        findViewById(R.id.title_bar).setBackgroundColor(
                getResources().getColor(R.color.kk_ffffff));
        ImageView backImg = (ImageView) findViewById(R.id.left_bt);
        TextView titleTv = (TextView) findViewById(R.id.kk_title_text);
        // Each view is null-checked, so a layout without one of them still inflates and the rest
        // are still set up.
        if (backImg != null)
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        if (titleTv != null)
            titleTv.setText(ResourceUtil.getString(R.string.main_apply_live_title));
        Button nextBtn = (Button) findViewById(R.id.btn_apply);
        if (nextBtn != null)
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PreApplyLiveActivity.this,
                            ApplyLiveActivity.class);
                    startActivity(intent);
                    // Finishing here removes the intro screen from the back stack.
                    finish();
                }
            });
    }

}
