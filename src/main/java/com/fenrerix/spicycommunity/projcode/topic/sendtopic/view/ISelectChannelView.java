/*
 * Callbacks for full and searched channel lists, topic-send progress states, and image uploads
 * that report either an attach id or an image height with a small url.
 */
package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

import java.util.List;

public interface ISelectChannelView extends IBaseView {
    void getAllChannel(List<ChannelTagBean> datas);

    void showTopicSending();

    void showSendFailure();

    void showSendSuccess();

    void getSearchResult(List<ChannelTagBean> data);

    void uploadSinglePic(boolean success, String attachId);

    void upLoadPic(boolean success, int imageHeight, String smallUrl);
}
