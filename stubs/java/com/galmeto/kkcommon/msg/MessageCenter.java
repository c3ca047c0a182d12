// Stand-in for the KK live SDK message center (SDK not available): the listeners of the account
// screens, fed from the same dispatcher as the rest of the SDK.
package com.galmeto.kkcommon.msg;

public class MessageCenter {
    public interface MessageListener extends MessageDispatcher.MessageListener {
    }

    private static final MessageCenter INSTANCE = new MessageCenter();

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    public String addListener(MessageListener listener) {
        return MessageDispatcher.getInstance().register(listener);
    }

    public void removeListener(String key) {
        MessageDispatcher.getInstance().unregister(key);
    }
}
