package com.fenrerix.spicycommunity.projcode.my.base;

/**
 * 基础提交体基类
 */

public class TBasePostBody {
}
