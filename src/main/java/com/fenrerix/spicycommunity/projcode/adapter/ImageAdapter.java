/*
 * Grid adapter that loads image URLs into fixed-size image views, showing a placeholder shape
 * while each one loads.
 */
package com.fenrerix.spicycommunity.projcode.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.fenrerix.spicycommunity.R;
import com.fenrerix.spicycommunity.utils.GlideUtils;
import com.fenrerix.spicycommunity.utils.UIUtil;

import java.util.List;

public class ImageAdapter extends CommonAdapter<String> {
	private int mWidth;
	private int mHeight;

	public ImageAdapter(Context context, List<String> urlList) {
		super(context, R.layout.item_image_view, urlList);
		// By default each cell is a square a third of the window wide, so a 1080 px window gives
		// 360 by 360.
		mWidth = UIUtil.getWindowWidth(context) / 3;
		mHeight = mWidth;
	}

	/**
	 * The new size only applies to rows bound after this call, so it should be called before the
	 * adapter is attached.
	 */
	public void setImageWidthHeight(int width, int height) {
		this.mWidth = width;
		this.mHeight = height;
	}

	@Override
	protected void convert(ViewHolder holder, String s, int position) {
		ImageView iv = holder.getImageView(R.id.iv_image);
		// The size is set as FrameLayout params, which matches the FrameLayout parent expected in
		// item_image_view.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mWidth, mHeight);
		iv.setLayoutParams(params);
		GlideUtils.disPlayNormalImage(s, iv, mContext, R.drawable.shape_place_hodler);
	}
}
