// Stand-in for the KK live SDK's application status holder (SDK not available).
package com.galmeto.meshow.push.apply;

public class ApplyManager {
    private static final ApplyManager INSTANCE = new ApplyManager();
    /** -100：没有申请 */
    public int applyStatus = -100;

    public static ApplyManager getInstance() {
        return INSTANCE;
    }
}
