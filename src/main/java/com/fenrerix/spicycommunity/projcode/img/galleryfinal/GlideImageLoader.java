package com.fenrerix.spicycommunity.projcode.img.galleryfinal;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * GalleryFinal 的图片加载器（Glide）
 */
public class GlideImageLoader implements ImageLoader {
}
