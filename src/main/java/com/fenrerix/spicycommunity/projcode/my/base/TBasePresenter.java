/*
 * Lifecycle hooks, start and dettach, that each contract presenter implements.
 */
package com.fenrerix.spicycommunity.projcode.my.base;

/**
 * 基础presenter接口,所有的presenter都需要继承此接口
 */
public interface  TBasePresenter {
    void start();
    void dettach();
}
