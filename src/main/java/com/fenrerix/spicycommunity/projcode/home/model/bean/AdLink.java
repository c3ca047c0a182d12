package com.fenrerix.spicycommunity.projcode.home.model.bean;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

//广告栏
public class AdLink extends Bean {

    //广告类型
    public int type;
    //广告链接数据，含义取决于type
    public String data;

}
