/*
 * Shows one image on a page of an image viewer. newInstance stores the image and its position in
 * the arguments, and initIntent reads them back. initView enables the drawing cache on the
 * ImageView, wraps the view in mAttacher so other code can reach it, and loads the image. A URL
 * starting with "/" loads as a local file; anything else goes through the normal loader.
 */
package com.fenrerix.spicycommunity.projcode.img.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.basefragment.BaseFragment;
import com.fenrerix.spicycommunity.projcode.img.ImageBean;
import com.fenrerix.spicycommunity.utils.GlideUtils;

/**
 * ImageWatcher 的一页：显示一张大图
 */
public class ImageDetailFragment extends BaseFragment {

    /**
     * EXTRA_IMAGE and EXTRA_POSITION are the argument keys written by newInstance and read by
     * initIntent.
     */
    private static final String EXTRA_IMAGE = "image";
    private static final String EXTRA_POSITION = "position";

    /**
     * 持有显示图片的 view，保存图片时从这里取绘制缓存
     */
    public ImageAttacher mAttacher;
    private ImageBean mImageBean;
    /**
     * Filled from the arguments and changeable through setPosition; nothing else here reads it.
     */
    private int mPosition;

    public static ImageDetailFragment newInstance(ImageBean imageBean, int position) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_IMAGE, imageBean);
        bundle.putInt(EXTRA_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the field changes; the stored argument keeps its old value, and a later initIntent
     * would put that value back.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public String getPageChineseName() {
        return "查看图片";
    }

    @Override
    protected boolean showToolBar() {
        return false;
    }

    @Override
    protected void initIntent() {
        // Assumes arguments exist, which holds when the fragment is made through newInstance,
        // since it always puts both keys.
        mImageBean = (ImageBean) getArguments().getSerializable(EXTRA_IMAGE);
        mPosition = getArguments().getInt(EXTRA_POSITION);
    }

    @Override
    protected int getBodyLayout() {
        return R.layout.fragment_image_detail;
    }

    @Override
    protected BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
        // The cache is enabled before the image loads, so the drawn pixels can be read back from
        // the view.
        imageView.setDrawingCacheEnabled(true);
        mAttacher = new ImageAttacher(imageView);
        // A missing bean gives a null URL, which takes the normal-loader branch.
        String url = mImageBean == null ? null : mImageBean.getImgUrl();
        // 本地图片（发帖时选的）与网络图片分开加载
        if (url != null && url.startsWith("/")) {
            GlideUtils.disPlayLocalImage(getContext(), url, imageView);
        } else {
            GlideUtils.disPlayNormalImage(url, imageView, getContext());
        }
    }

    @Override
    protected void initListener() {
    }

    /**
     * Holds only the view; its constructor is package-private, so only code in this package
     * creates one.
     */
    public static class ImageAttacher {
        private final ImageView mImageView;

        ImageAttacher(ImageView imageView) {
            mImageView = imageView;
        }

        public ImageView getImageView() {
            return mImageView;
        }
    }
}
