/*
 * Declares the callbacks a view implements to receive message data: a boolean flag plus one method
 * each for SystemMsgBean, AllFirstMsgBean, SystemMsgBean_ and PostMsgBean results, on top of the
 * base contract view.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.AllFirstMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.PostMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.SystemMsgBean;
import com.fenrerix.spicycommunity.projcode.my.message.news.mode.SystemMsgBean_;

public interface SystemMsgView extends TBaseContract.BaseContractView {

    void setAllMsg(boolean b);

    void getMsg(SystemMsgBean msgBean);

    void getAllFirstMsg(AllFirstMsgBean msgBean);

    void getSystemMsg(SystemMsgBean_ systemMsgBean);

    void getPostMsg(PostMsgBean postMsgBean);

}
