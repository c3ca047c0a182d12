// Stand-in for the KK live SDK task message (SDK not available).
package com.galmeto.kkcommon.net.task.message;

public abstract class AppMessage {
    public abstract int getMessageType();
}
