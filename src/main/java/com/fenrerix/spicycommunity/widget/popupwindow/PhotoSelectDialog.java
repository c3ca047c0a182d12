/*
 * Offers camera, album and cancel buttons and forwards GalleryFinal results to the
 * OnGetSuccessResult given to the constructor. The album path picks a GalleryFinal call from
 * MAX_COUNT, needCrop and backgroundHint. The camera path checks the camera permission first.
 * Successful picks are kept in mImageList, so later album openings pre-select them and count them
 * against the limit; removeSelectBean takes one out again. Every button path dismisses the popup.
 */
package com.fenrerix.spicycommunity.widget.popupwindow;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.utils.ToastUtils;
import com.fenrerix.spicycommunity.widget.popupwindow.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择框
 */

public class PhotoSelectDialog extends BasePopupWindow implements View.OnClickListener {

    /**
     * Called on every successful pick without a null check, so it must be non-null.
     */
    private OnGetSuccessResult onGetSuccessResult;

    // 背景图片
    public static final int BACKGROUND_EDIT = 2029;

    /**
     * 请求相机
     */
    public static final int REQUEST_CODE_CAMERA = 1000;

    /**
     * 请求相册
     */
    public static final int REQUEST_CODE_GALLERY = 1001;

    /**
     * 请求获取权限
     */
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHOTO = 1;


    /**
     * Holds the Activity passed to the constructor, which is why the casts to Activity in the
     * camera methods hold.
     */
    private Context mContext;

    // 背景图片的来源
    private int backgroundHint = -1;

    // 最大图片数量
    public int MAX_COUNT = -1;

    /**
     * Grows with each successful result and shrinks only through removeSelectBean; this class
     * never clears it.
     */
    private List<PhotoInfo> mImageList = new ArrayList<PhotoInfo>();

    // 打开的时候是否需要裁剪
    private boolean needCrop = false;

    /**
     * Leaves MAX_COUNT at -1, so the album path opens the nine-photo picker.
     */
    public PhotoSelectDialog(Activity activity, OnGetSuccessResult onGetSuccessResult) {
        super(null, activity, R.layout.photo_select_dialog, R.style.PopupTrans_Down, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.onGetSuccessResult = onGetSuccessResult;
        this.mContext = activity;
    }

    public PhotoSelectDialog(Activity activity, OnGetSuccessResult onGetSuccessResult, int maxCount) {

        super(null, activity, R.layout.photo_select_dialog, R.style.PopupTrans_Down, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.onGetSuccessResult = onGetSuccessResult;
        this.MAX_COUNT = maxCount;
        this.mContext = activity;
    }

    public PhotoSelectDialog(Activity activity, OnGetSuccessResult onGetSuccessResult, int maxCount, int backgroundHint) {
        super(null, activity, R.layout.photo_select_dialog, R.style.PopupTrans_Down, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.onGetSuccessResult = onGetSuccessResult;
        this.MAX_COUNT = maxCount;
        this.backgroundHint = backgroundHint;
        this.mContext = activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View layoutView) {

        Button open_camare = (Button) layoutView.findViewById(R.id.open_camare);
        Button open_album = (Button) layoutView.findViewById(R.id.open_album);
        Button cancle = (Button) layoutView.findViewById(R.id.cancle);

        open_camare.setOnClickListener(this);
        open_album.setOnClickListener(this);
        cancle.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancle:
                popupWindow.dismiss();
                break;
            case R.id.open_camare:
                // Only BACKGROUND_EDIT routes to the camera call that passes the hint.
                if (backgroundHint == BACKGROUND_EDIT) {
                    openCamera(backgroundHint);
                } else {
                    openCamera();
                }
                break;
            case R.id.open_album:
                performAblumnClick();
                // The album request is made before dismissing; results arrive later through
                // mOnHanlderResultCallback.
                popupWindow.dismiss();
                break;

        }
    }

    /**
     * With a limit and BACKGROUND_EDIT, the hint-taking call is used. With a limit alone, a
     * FunctionConfig is built, and with MAX_COUNT -1, up to 9 photos may be picked. For example,
     * MAX_COUNT 9 with 3 photos kept allows 6 more and pre-selects those 3, while MAX_COUNT 1
     * pre-selects nothing and allows 1.
     */
    public void performAblumnClick() {

        if (MAX_COUNT != -1 && backgroundHint == BACKGROUND_EDIT) {
            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, MAX_COUNT, mOnHanlderResultCallback, backgroundHint);
        } else if (MAX_COUNT != -1) {
            FunctionConfig config = new FunctionConfig.Builder()
                    .setSelected(MAX_COUNT == 1 ? null : mImageList)
                    .setMutiSelectMaxSize(MAX_COUNT == 1 ? MAX_COUNT : MAX_COUNT - mImageList.size())
                    .build();

            // The single picker is used only for a limit of one with cropping on; otherwise the
            // multi picker opens, even for one photo.
            if (MAX_COUNT == 1 && needCrop) {
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, config, mOnHanlderResultCallback);
            } else {
                GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, config, mOnHanlderResultCallback);
            }

        } else {
            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, 9, mOnHanlderResultCallback);
        }


    }

    /**
     * Affects only later album openings.
     */
    public void refreshMaxCount(int maxCount) {
        this.MAX_COUNT = maxCount;
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {


        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // The caller is told first, and the list grows only for a non-empty result.
            PhotoSelectDialog.this.onGetSuccessResult.getSuccessResult(reqeustCode, resultList);

            if (resultList != null && !resultList.isEmpty()) {
                mImageList.addAll(resultList);
            }
        }


        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A failure only shows the library's message as a toast; the caller's interface is not
            // called.
            ToastUtils.showToast(errorMsg);
        }
    };

    // 打开相机的方法
    public void openCamera() {

        // If the permission is missing, it is requested and the camera is not opened on this tap.
        // Either way the popup closes.
        int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((Activity) mContext), new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CALL_PHOTO);
        } else {
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback);
        }
        popupWindow.dismiss();
    }

    /**
     * Same as openCamera(), but passes the hint on to GalleryFinal.
     */
    public void openCamera(int backHint) {

        int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((Activity) mContext), new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CALL_PHOTO);
        } else {
            GalleryFinal.openCamera(REQUEST_CODE_CAMERA, mOnHanlderResultCallback, backHint);
        }
        popupWindow.dismiss();

    }

    /**
     * Removes the first photo whose path equals the bean's image URL. Returning right after remove
     * stops the for-each loop from going on over the list it just changed, which would throw
     * ConcurrentModificationException.
     */
    public void removeSelectBean(ImageBean imageBean) {

        for (PhotoInfo photoInfo : mImageList) {
            if (imageBean.getImgUrl().equals(photoInfo.getPhotoPath())) {
                mImageList.remove(photoInfo);
                return;
            }
        }

    }

    // 不需要更改窗口的透明度
    @Override
    protected boolean needWindowAlpha() {
        return false;
    }

    /**
     * Read only in the single-photo album case.
     */
    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    /**
     * 选择相册代理接口
     */
    public interface OnGetSuccessResult {
        void getSuccessResult(int rQCode, List<PhotoInfo> list);
    }
}
