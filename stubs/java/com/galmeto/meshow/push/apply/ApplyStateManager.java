// Stand-in for the KK live SDK's application state holder (SDK not available).
package com.galmeto.meshow.push.apply;

public class ApplyStateManager {
    private static final ApplyStateManager INSTANCE = new ApplyStateManager();
    /** -100：没有申请 */
    public int applyState = -100;

    public static ApplyStateManager getInstance() {
        return INSTANCE;
    }
}
