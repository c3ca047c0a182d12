/*
 * Declares the callbacks a presenter uses to drive the circle main screen. They cover recommended
 * and followed circle lists, the top advert image and its link, join and quit outcomes for a list
 * row, and errors from the refresh action. Lifecycle hooks come from the base contract view.
 */
package com.fenrerix.spicycommunity.projcode.quanzi.mian.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.mode.QuanziMainAdvertBean;
import com.fenrerix.spicycommunity.projcode.quanzi.mian.mode.QuanziMainRecommentBean;

/**
 * 功能：圈子主界面View
 */

public interface QuanziMianView extends TBaseContract.BaseContractView {

    void change();//换一换回来

    void showRecomment(QuanziMainRecommentBean b);//显示推荐的圈子

    void showAttention(QuanziMainRecommentBean b);//显示关注的圈子

    void showTopImg(QuanziMainAdvertBean bean);//显示顶部广告图

    void goToTopImg();//跳转到顶部广告图连接

    void quitQuanzi(int position,boolean result);//退出圈子，result true表示成功，false表示失败

    void joinQuanzi(int position,boolean result);//加入圈子，result true表示成功，false表示失败

    void recomentError(String error);//换一换时的错误

}
