package com.fenrerix.spicycommunity.projcode.quanzi.detail.view;

import com.fenrerix.spicycommunity.projcode.my.base.TBaseContract;
import com.fenrerix.spicycommunity.projcode.quanzi.detail.mode.QuanziDetailsTestBean;

/**
 * The boolean callbacks receive true when the request succeeded and false when it failed.
 */
public interface QuanziDetailView extends TBaseContract.BaseContractView{

    void attention(boolean isTrue);

    void quitQuanzi(boolean isTrue);

    /**
     * orderby is the sort the posts were asked for, so the answer goes to that sort's tab even
     * when another tab is shown by then.
     */
    void getLatestPublish(QuanziDetailsTestBean bean, String orderby);

    void error(String request, String orderby);
}
