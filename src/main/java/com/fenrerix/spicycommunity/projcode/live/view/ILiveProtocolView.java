/*
 * Receives the results of the live protocol status query and of the protocol grant request.
 */
package com.fenrerix.spicycommunity.projcode.live.view;

public interface ILiveProtocolView {

    //获取协议状态返回信息
    void getProtocol(boolean success, Object obj);

    //授权申请返回信息
    void grantedProtocol(boolean success, Object obj);

}
