/*
 * Implemented by the hosting screen to update its title bar when the page asks.
 */
package com.fenrerix.spicycommunity.projcode.url;

public interface ICommonView {

    void showTitleShareView(boolean isVisible);

    void updateTitle(String title);

}
