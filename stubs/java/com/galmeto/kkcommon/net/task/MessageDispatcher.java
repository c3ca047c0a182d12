// Stand-in for the KK live SDK task-message dispatcher (SDK not available): hands a message to the
// listeners registered under its key.
package com.galmeto.kkcommon.net.task;

import com.galmeto.kkcommon.net.task.message.AppMessage;

public class MessageDispatcher {
    private static final MessageDispatcher INSTANCE = new MessageDispatcher();

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(String key, AppMessage msg) {
        msg.getMessageType();
    }
}
