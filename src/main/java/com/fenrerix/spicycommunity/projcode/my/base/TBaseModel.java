package com.fenrerix.spicycommunity.projcode.my.base;

/**
 * 基础model接口,所有的model都需要继承此接口
 */

interface TBaseModel {
}
