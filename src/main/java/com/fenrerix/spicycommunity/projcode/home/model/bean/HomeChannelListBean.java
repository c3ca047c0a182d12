package com.fenrerix.spicycommunity.projcode.home.model.bean;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

//首页列表显示的字段
public class HomeChannelListBean extends Bean {
}
