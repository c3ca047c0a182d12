/*
 * Holds the constants for social login and sharing in one nested class; the login action values
 * come from ApiConstant so they match the request parameters.
 */
package com.fenrerix.spicycommunity.config;

import com.fenrerix.spicycommunity.projcode.api.ApiConstant;

/**
 * 应用配置：第三方平台的key（已换成占位符）与常量
 */
public class Config {

    public static class SocialConfig {
        //三方登录/绑定的类型，即请求里的 action
        public static final String QQ = ApiConstant.QQ_BACK;
        public static final String WX = ApiConstant.WX_BACK;
        public static final String WB = ApiConstant.WB_BACK;

        /**
         * Key and secret pairs for the WEIXIN, SINA and QQ platforms, plus a partner id for
         * WEIXIN.
         */
        public static final String WEIXIN_KEY = "YOUR_WEIXIN_KEY";
        public static final String WEIXIN_SECRET = "YOUR_WEIXIN_SECRET";
        public static final String WEIXIN_PARTERN_ID = "YOUR_WEIXIN_PARTNER_ID";
        public static final String SINA_KEY = "YOUR_SINA_KEY";
        public static final String SINA_SECRET = "YOUR_SINA_SECRET";
        public static final String QQ_KEY = "YOUR_QQ_KEY";
        public static final String QQ_SECRET = "YOUR_QQ_SECRET";
        //新浪回调地址，也是默认的分享链接
        public static final String RECT_URL = "https://wap1.community.example";
        //与用户名拼接生成im的key
        public static final String MALAJK = "YOUR_MALA_JK";

        //授权信息里手机号的key
        public static final String AUTH_INFO_PHONE = "phone";
        //周边搜索的半径（米）
        public static final int ARROUND_METER = 1000;
    }
}
