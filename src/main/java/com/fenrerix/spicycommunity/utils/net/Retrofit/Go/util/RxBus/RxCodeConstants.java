package com.fenrerix.spicycommunity.utils.net.Retrofit.Go.util.RxBus;

public class RxCodeConstants {

    public static final int EDITE_USERINFO = 0x001;  //修改用户信息
    public static final int PUBLISH_TREND = 0x002; //发布新的动态
    public static final int QUITE_QUANZI = 0x003;  //退出圈子
    public static final int PAY_RESULT = 0x004;   //支付结果
    public static final int LOGIN_RESULT = 0x005;   //登录成功
    /**
     * JOIN_QUANZI has its own value, 10, distinct from LOGIN_RESULT, so the two codes can be told
     * apart by number.
     */
    public static final int JOIN_QUANZI = 0x00A;   //加入圈子
    public static final int SEND_RESULT = 0x006;   //发送成功
    public static final int FLOAT_ADVERT = 0x007;   //浮动广告更新
    /**
     * Decimal 77, outside the hex codes 0 to 9 around it.
     */
    public static final int HIDE_FLOAT_ADVERT = 77;   //隐藏浮动广告
    public static final int UPDATE_COMMENTS = 0x008;   //更新评论
    public static final int UPDATE_TIP = 0x009;   //更新提示

    public static final int SET_COVER = 0x00;   //设置封面
    public static final int PUBLISH_COMMENT = 999;   //发布评论
    public static final int SELECT_CHANNEL = 1010;   //选择发布话题

    //刷新标签
    public static final int REFRESH_CHANNEL = 2021;   //刷新标签
    public static final int SERCH_PLATE=2020;    //搜索关键字
    public static final int UNRED_MESSAGE=2022;    //未读

    public static final int SWITCH_ACCOUNT=2023;
    public static final int REFRESH_H5_AUTH=2025;//刷新h5授权

    public static final int FONT_SET  = 2024;   //刷新设置字体


}
