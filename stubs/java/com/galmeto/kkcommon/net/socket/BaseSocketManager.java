// Stand-in for the KK live SDK room socket base (the room message server is not rebuilt).
package com.galmeto.kkcommon.net.socket;

public class BaseSocketManager {
    public interface SocketCreatedCallback {
        void onCreated();
    }

    protected SocketCreatedCallback createdCallback;
    protected Object messageListener;

    public BaseSocketManager setOnSocketCreatedCallback(SocketCreatedCallback callback) {
        createdCallback = callback;
        return this;
    }

    public BaseSocketManager setMessageListener(Object listener) {
        messageListener = listener;
        return this;
    }
}
