/*
 * Couples the channel item screen and its presenter. The view supplies the forum id and list type,
 * and it receives the forum bean that the presenter extracts from responses.
 */
package com.fenrerix.spicycommunity.projcode.channel.item;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

public interface ItemDetailContract {
    interface View extends IBaseView {
        String getFid();

        int getType();

        void setChannelBean(ChannelTagBean channelBean);
    }

    interface Presenter {
        void requestData(int page, String offset, boolean isLoad);
    }
}
