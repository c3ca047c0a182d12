/*
 * Presenter for the channel-management screen, built on ChannelSelectedModel. getAllChannel is the
 * only method here that updates the view: it parses the full channel list from the raw response
 * and shows it, or shows a failure state.
 */
package com.fenrerix.spicycommunity.projcode.home.presenter;

import android.content.Context;

import com.fenrerix.spicycommunity.base.basePresenter.BasePresenter;
import com.fenrerix.spicycommunity.base.baserequest.MyCallBack;
import com.fenrerix.spicycommunity.projcode.filemanager.ChannelManage;
import com.fenrerix.spicycommunity.projcode.home.model.ChannelSelectedModel;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.view.IChannelSelectedView;

import java.util.List;

import retrofit2.Call;

/**
 * 类的介绍：频道管理 presenter
 */
public class ChannelSelectedPresenter extends BasePresenter<IChannelSelectedView, ChannelSelectedModel> {

    public ChannelSelectedPresenter(IChannelSelectedView iBaseView, Context context) {
        super(iBaseView, context);
        iBaseModel = new ChannelSelectedModel();
    }

    @Deprecated
    public void getTopChannel() {
    }

    /**
     * 获取本地频道
     */
    public void getMyChannel() {
        ChannelManage.getSubmittedChannelFromLocal(context);
    }


    /**
     * 弃用-获取所有频道列表
     */
    @Deprecated
    public void getAllChannel() {
        iBaseModel.getAllChannel(new MyCallBack<String>() {

            @Override
            public void dealSuccess(Call call, String bean) {
                // A null or empty parse result is shown as a channel failure. Only dealSuccess is
                // overridden, so request errors fall through to MyCallBack's own handling.
                List<ChannelTagBean> channelTagBeanList = ChannelTagBean.parseChannelList(bean);
                if (channelTagBeanList != null && !channelTagBeanList.isEmpty()) {
                    iBaseView.showAllChannel(channelTagBeanList);
                } else {
                    iBaseView.showChannelFailure();
                }
            }
        });
    }

}
