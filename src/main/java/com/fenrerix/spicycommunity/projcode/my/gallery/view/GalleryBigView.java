package com.fenrerix.spicycommunity.projcode.my.gallery.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;

/**
 * 相册大图页
 */
public interface GalleryBigView extends TBaseContract.BaseContractView {

    //设为封面成功
    void setBig();
}
