/*
 * Callbacks a live-list screen implements to receive first, further and refreshed LiveBean
 * results, history get and put replies, ad data, completion and errors.
 */
package com.fenrerix.spicycommunity.projcode.live.view;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.live.model.LiveBean;

public interface LiveView {
    void liveResult(LiveBean result);
    void liveMore(LiveBean result);
    void liveRefresh(LiveBean result);
    void complete();
    void error(Throwable e);
    void getHistorySuccess(Bean result);
    void putHistorySuccess(Bean result);
    void getAD (boolean isAppStart,Object object);
}
