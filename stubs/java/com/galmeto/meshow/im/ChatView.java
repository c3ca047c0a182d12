// Stand-in for the KK live SDK chat view listeners (the SDK's IM service is not rebuilt).
package com.galmeto.meshow.im;

public class ChatView {
    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
