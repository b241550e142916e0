/*
 * Package-private contract for managing one OkHttp WebSocket: connect, disconnect, track an
 * integer status, and send text or ByteString messages.
 */
package com.dorrivik.xwzx.socket;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {

    WebSocket getWebSocket();

    void startConnect();

    boolean isWsConnected();

    int getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    /**
     * Returns a boolean so callers can tell whether the message was accepted for sending.
     */
    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);

    void stopConnect();

}
