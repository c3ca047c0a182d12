/*
 * Package-private top view interface with start and end hooks.
 */
package com.fenrerix.spicycommunity.projcode.my.base;

/**
 * 实现类的顶级接口
 */

 interface TBaseView {
    void start();
    void end();
}
