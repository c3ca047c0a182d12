/*
 * Declares the commands an H5 page can invoke natively. Each method takes the raw JSON string sent
 * by the page, and CommonJavaInterface implements each one by parsing that envelope.
 */
package com.fenrerix.spicycommunity.projcode.url;

// 使用的交互JS接口
public interface ICommonInterface {

    void openforum(String json); // 打开频道

    void openPost(String json); // 发帖

    void openimg(String json); // 打开图片

    void lookImglist(String json); // 查看图片列表

    void openthread(String json); // 打开主题贴

    void openspace(String json); // 打开Space

    void openh5(String json); // 打开H5

    void getAuth(String json); // 获取用户授权信息

    void openBindmobile(String json);//打开绑定手机界面

    void openLogin(String json); // 登陆

    /**
     * Despite the parameter name, the argument is parsed as the same JSON envelope, with content
     * and duration read from funcParams.
     */
    void toast(String msg); // 显示Message

    void openScan(String json); // 打开扫码

    void opencamera(String json); // 打开相机

    void closeWebview(String json); // 关闭webview

    void setViewConfig(String json); // 页面设置

    void openSharemark(String json); // 分享

    void openShare(String json); // 分享微信或者QQ

    void setTitle(String title); // 设置标题

    void setPyinfo(String json); // 设置支付信息

}
