// Stand-in for the KK live SDK room socket (the room message server is not rebuilt): it never
// connects, so nothing is sent.
package com.galmeto.kkcommon.net.socket;

public class SocketManager extends BaseSocketManager {
    public SocketManager(Object owner) {
    }

    public void connect(long roomId, int roomSource, String url, Object streamConfig) {
    }

    public void reconnect(boolean now) {
    }

    public void resume() {
    }

    public void disconnect() {
    }

    public void destroy() {
        createdCallback = null;
        messageListener = null;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isCreated() {
        return false;
    }

    public void send(String msg) {
    }

    public void sendDirectly(String msg) {
    }
}
