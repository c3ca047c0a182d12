/*
 * Receives the result of a live pass check, the result of a pass request, or an error message.
 */
package com.fenrerix.spicycommunity.projcode.live.view;

import com.fenrerix.spicycommunity.projcode.live.model.LiveCheckPassBean;
import com.fenrerix.spicycommunity.projcode.live.model.LivePassBean;

public interface LivePassView {

    void checkPass(LiveCheckPassBean liveCheckPassBean);

    void isPass(LivePassBean livePassBean);

    void error(String msg);

}
