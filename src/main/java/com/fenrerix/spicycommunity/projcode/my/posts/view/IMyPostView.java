/*
 * View contract for post lists; getPostType selects which query the presenter runs.
 */
package com.fenrerix.spicycommunity.projcode.my.posts.view;

import com.fenrerix.spicycommunity.base.baseview.IBaseView;

public interface IMyPostView extends IBaseView {

    int getPostType();

}
