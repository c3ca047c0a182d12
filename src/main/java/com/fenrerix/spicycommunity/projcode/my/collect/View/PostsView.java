/*
 * View contract for collected posts; it adds updateDatas, which receives each page of PostsBean
 * results.
 */
package com.fenrerix.spicycommunity.projcode.my.collect.View;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.my.collect.model.PostsBean;

public interface PostsView extends TBaseContract.BaseContractView {
    void updateDatas(PostsBean postsBeans);
}
