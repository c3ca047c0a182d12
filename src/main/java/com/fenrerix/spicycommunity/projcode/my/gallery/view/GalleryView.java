/*
 * View callbacks for an album's detail page, covering loading pictures, per-picture upload
 * progress and outcome, deletion and setting the cover.
 */
package com.fenrerix.spicycommunity.projcode.my.gallery.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.gallery.mode.GalleryBean;
import com.fenrerix.spicycommunity.projcode.my.gallery.mode.GalleryUplaodBean;

/**
 * 相册详情页
 */
public interface GalleryView extends TBaseContract.BaseContractView {

    void updateDatas(GalleryBean datas);

    /**
     * @param progress 0-1
     */
    void showProgeresss(int position, float progress);

    void deletePic(boolean success);

    //本次选择的图片都处理完了
    void uploadPic();

    /**
     * position identifies which picture's upload failed, or, in the next callback, succeeded.
     */
    void uploadPicFailed(int position);

    void uploadPicSuccess(int position, GalleryUplaodBean response);

    void setBig(boolean success);
}
