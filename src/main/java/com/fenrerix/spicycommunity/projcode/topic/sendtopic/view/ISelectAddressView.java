package com.fenrerix.spicycommunity.projcode.topic.sendtopic.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;

/**
 * 选择地址的界面
 */

public interface ISelectAddressView extends IBaseView {
}
