package com.fenrerix.spicycommunity.projcode.my.gallery.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * 相册列表的返回
 */
public class GalleryListBean extends Bean {
}
