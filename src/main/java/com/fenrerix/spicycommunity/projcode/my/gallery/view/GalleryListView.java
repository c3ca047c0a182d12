/*
 * View callbacks for the album list page: updateDatas delivers the album list, and createAlbum
 * reports whether creating an album succeeded.
 */
package com.fenrerix.spicycommunity.projcode.my.gallery.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.gallery.mode.GalleryListBean;

/**
 * 相册列表页
 */
public interface GalleryListView extends TBaseContract.BaseContractView {

    void updateDatas(GalleryListBean datas);

    void createAlbum(boolean success);
}
