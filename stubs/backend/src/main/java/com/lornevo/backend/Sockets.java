package com.lornevo.backend;

import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The socket.io side: the main namespace (authentication, coin-pair rooms, per-account events) and "/chart"
 * (rooms "<interval>_<symbol>"). The served socket.io-server speaks the protocol of the app's
 * socket.io-client 1.0.0.
 *
 * Room events (EVENT_ORDER_BOOKS, EVENT_ORDER_MATCHING, EVENT_COIN_PAIR_LAST_PRICE to the pair's room;
 * EVENT_TRADING_CHART to the chart rooms) go to every socket in the room; account events
 * (EVENT_ORDER_BOOK_USER, EVENT_USER_BALANCE) go to the sockets that sent AUTHENTICATE with that account's
 * token. The store queues them during a request and hands them here afterwards.
 */
final class Sockets {
    private final Store store;
    private final SocketIoServer server;
    private final Map<String, Set<SocketIoSocket>> byAccount = new ConcurrentHashMap<>();
    private final Map<SocketIoSocket, String> accountOf = new ConcurrentHashMap<>();

    Sockets(Store store, SocketIoServer server) {
        this.store = store;
        this.server = server;
    }

    void install() {
        store.sink = this::deliver;
        SocketIoNamespace main = server.namespace("/");
        main.on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            socket.on("AUTHENTICATE", data -> authenticate(socket, data));
            socket.on("JOIN_ROOM", data -> joinRoom(socket, data));
            socket.on("SWITCH_ROOM", data -> joinRoom(socket, data));
            socket.on("disconnect", data -> forget(socket));
        });
        SocketIoNamespace chart = server.namespace("/chart");
        chart.on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            socket.on("JOIN_ROOM", data -> joinRoom(socket, data));
            socket.on("SWITCH_ROOM", data -> joinRoom(socket, data));
        });
    }

    private void authenticate(SocketIoSocket socket, Object[] data) {
        String token = data.length > 0 && data[0] instanceof JSONObject
                ? ((JSONObject) data[0]).optString("token", null) : null;
        Store.Account account;
        synchronized (store) {
            account = store.accountForToken(token);
        }
        forget(socket);
        if (account == null) {
            socket.send("UNAUTHORIZED", "Invalid or expired token");
            return;
        }
        byAccount.computeIfAbsent(account.id, id -> ConcurrentHashMap.newKeySet()).add(socket);
        accountOf.put(socket, account.id);
        socket.send("AUTHORIZED", account.id);
    }

    private void forget(SocketIoSocket socket) {
        String accountId = accountOf.remove(socket);
        if (accountId != null) {
            Set<SocketIoSocket> sockets = byAccount.get(accountId);
            if (sockets != null) {
                sockets.remove(socket);
            }
        }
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

    private void deliver(List<Store.Event> events) {
        for (Store.Event event : events) {
            JSONObject payload = new JSONObject(event.payload.toString());
            if (event.accountId != null) {
                for (SocketIoSocket socket : byAccount.getOrDefault(event.accountId, Set.of())) {
                    socket.send(event.name, payload);
                }
            } else {
                server.namespace(event.namespace).broadcast(event.room, event.name, payload);
            }
        }
    }
}
