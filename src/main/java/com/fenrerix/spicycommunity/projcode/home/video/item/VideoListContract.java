/*
 * Contract for one video channel tab: the presenter loads pages of threads and banner slides,
 * while the view supplies the channel fid and shows the banners.
 */
package com.fenrerix.spicycommunity.projcode.home.video.item;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeBannerBean;

import java.util.List;

public interface VideoListContract {

    interface View extends IBaseView {
        String getFid();
        void loadAD(List<HomeBannerBean> data);
    }

    interface Presenter {
        void requestData(String maxId, int page, boolean isLoadMore);

        void requestAD();
    }

}
