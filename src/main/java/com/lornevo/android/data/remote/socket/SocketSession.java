/*
 * Contract SocketManager implements: main socket lifecycle and rooms, plus a separate chart socket
 * opened on a room.
 */
package com.lornevo.android.data.remote.socket;

public interface SocketSession {
    void connect(String url);
    void disconnect();
    void joinRoom(String room);
    void switchRoom(String room);
    void connectChart(String room);
    void disconnectChart();
}
