/*
 * Displays a photo just taken, whose path comes from the "img_path" extra, inside a front or back
 * frame chosen by the "ori" extra (11 for front, anything else for back). Retake closes without a
 * result, so the caller receives RESULT_CANCELED. Use sets RESULT_OK and closes.
 */
package com.galmeto.meshow.push.apply;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galmeto.kkcommon.activity.BaseActivity;
import com.galmeto.meshow.R;

/**
 * 拍摄的照片展示页面
 *
 */
public class ApplyShowPicActivity extends BaseActivity implements
        View.OnClickListener {

    /** 拍摄的照片路径 */
    private String imagePath;
    /** 展示照片页面 传值的ori值 表示具体是正面还是背面 */
    private int origin;
    /** 显示图片背景-正面 */
    private ImageView frontImage;
    /** 显示图片背景-反面 */
    private ImageView backImage;
    /** 拍照后展示的图片 */
    private ImageView showImage;
    /** 照片 正面 */
    private final int frontCode = 11;
    /** 照片 背面 */
    private final int backCode = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kk_activity_apply_show_pic);
        // A missing extra gives 0, which is not frontCode, so the back frame is shown.
        origin = getIntent().getIntExtra("ori", 0);
        initViews();
    }

    /**
     * 初始化 视图控件
     */
    private void initViews() {
        frontImage = (ImageView) findViewById(R.id.kk_apply_pic_show_front);
        backImage = (ImageView) findViewById(R.id.kk_apply_pic_show_back);
        imagePath = getIntent().getStringExtra("img_path");
        showImage = (ImageView) findViewById(R.id.kk_apply_pic_show_iamge);
        showImage.setImageURI(Uri.parse(imagePath));
        findViewById(R.id.kk_apply_pic_show_reset_tv).setOnClickListener(this);
        findViewById(R.id.kk_apply_pic_show_use_tv).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The frame is chosen on every resume; origin does not change after onCreate, so the
        // choice stays the same.
        if (origin == frontCode) {
            frontImage.setVisibility(View.VISIBLE);
            backImage.setVisibility(View.GONE);
        } else {
            frontImage.setVisibility(View.GONE);
            backImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.kk_apply_pic_show_reset_tv) {// 重拍
            // No setResult call here, so the caller sees Android's default RESULT_CANCELED and can
            // start a new shot.
            onBackPressed();
        } else if (id == R.id.kk_apply_pic_show_use_tv) {// 使用照片
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
