// Stand-in for the KK live SDK chat page settings (the SDK's IM service is not rebuilt).
package com.galmeto.meshow.im;

public class ChatPage {
    public enum Mode {
        DEFAULT, CUSTOM
    }
}
