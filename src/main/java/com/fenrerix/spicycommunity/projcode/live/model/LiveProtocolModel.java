package com.fenrerix.spicycommunity.projcode.live.model;

/**
 * 直播协议页的 model，请求与 LivePassModel 相同
 */
public class LiveProtocolModel extends LivePassModel {
}
