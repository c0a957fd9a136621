package com.lornevo.backend;

import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

/**
 * The socket.io side: the main namespace (authentication, coin-pair rooms) and "/chart" (chart rooms).
 * The served socket.io-server speaks the protocol of the app's socket.io-client 1.0.0.
 */
final class Sockets {
    private final Store store;
    private final SocketIoServer server;

    Sockets(Store store, SocketIoServer server) {
        this.store = store;
        this.server = server;
    }

    void install() {
        SocketIoNamespace main = server.namespace("/");
        main.on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            socket.on("AUTHENTICATE", data -> {
                String token = data.length > 0 && data[0] instanceof org.json.JSONObject
                        ? ((org.json.JSONObject) data[0]).optString("token", null) : null;
                boolean known;
                synchronized (store) {
                    known = store.accountForToken(token) != null;
                }
                socket.send(known ? "AUTHORIZED" : "UNAUTHORIZED");
            });
            socket.on("JOIN_ROOM", data -> joinRoom(socket, data));
            socket.on("SWITCH_ROOM", data -> joinRoom(socket, data));
        });
        SocketIoNamespace chart = server.namespace("/chart");
        chart.on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            socket.on("JOIN_ROOM", data -> joinRoom(socket, data));
            socket.on("SWITCH_ROOM", data -> joinRoom(socket, data));
        });
    }

    private void joinRoom(SocketIoSocket socket, Object[] data) {
        String room = data.length > 0 && data[0] != null ? data[0].toString() : null;
        if (room == null || room.isEmpty()) {
            socket.send("ROOM_ERROR", "room is required");
            return;
        }
        socket.leaveAllRooms();
        socket.joinRoom(room);
        socket.send("ROOM_SUCCESS", room);
    }
}
