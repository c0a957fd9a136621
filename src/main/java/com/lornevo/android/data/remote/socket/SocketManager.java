/*
 * Owns two socket.io connections to one server, the main one at serverUrl and a chart one at
 * serverUrl plus "/chart", both websocket only. connect and connectChart build a socket only when
 * the field is null or not connected and then attach its listeners; a connected socket is instead
 * re-authenticated or switched to the new room. Listeners turn server events into EventBus posts
 * or repository writes for orders, wallet balances and coin pair prices. Room joins, switches and
 * authentication are emits on whichever socket field is set, skipped while it is null.
 */
package com.lornevo.android.data.remote.socket;

import com.utilities.lib.BuildFlags;
import io.socket.client.IO;
import io.socket.client.Socket;

import io.socket.emitter.Emitter;

import com.google.gson.Gson;
import com.lornevo.android.common.resource.DateTimeUtils;
import com.lornevo.android.common.resource.StringUtilsKt;
import com.lornevo.android.data.ApiClient;
import com.lornevo.android.data.OrderBookCache;
import com.lornevo.android.data.event.MarketTradeEvent;
import com.lornevo.android.data.event.OpenOrderEvent;
import com.lornevo.android.data.event.OrderNotifyEvent;
import com.lornevo.android.data.event.OrderStatus;
import com.lornevo.android.data.event.OrderUpdateEvent;
import com.lornevo.android.data.event.SocketStatusEvent;
import com.lornevo.android.data.model.Order;
import com.lornevo.android.data.repository.CoinPairRepository;
import com.lornevo.android.data.repository.OrderRepository;
import com.lornevo.android.data.repository.WalletRepository;
import com.lornevo.android.data.market.MessageAggTradeModel;
import com.lornevo.android.data.market.MessageOrderModel;
import com.lornevo.android.data.response.ExchangeBalanceModel;
import com.lornevo.android.data.response.GetOpenOrderResponse;
import com.lornevo.android.data.response.GetUserBalanceResponse;

import timber.log.Timber;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public final class SocketManager implements SocketSession {

  private static final String TAG = StringUtilsKt.addLogPrefix(SocketManager.class.getSimpleName());
  /**
   * Base URL for both sockets, fixed at construction; the chart socket adds the "/chart" namespace
   * to it.
   */
  private final String serverUrl;
  /**
   * Null until the first connect; replaced by a new Socket whenever connect finds it null or not
   * connected, so earlier listeners stay on the old object.
   */
  private Socket mainSocket;
  /**
   * Null until connectChart; after disconnectChart it still holds the closed socket, which the
   * next connectChart replaces.
   */
  private Socket chartSocket;//market chart socket

  public SocketManager() {
    this.serverUrl = BuildFlags.backendUrl("https://wss-exchange.example");
  }

  @Override
  public void disconnectChart() {
    if (chartSocket != null) {
      chartSocket.disconnect();
    }
    if (chartSocket != null) {
      chartSocket.close();
    }
  }

  @Override
  public void connectChart(final String room) {
    // A live chart socket only changes room; returning here keeps the listeners below from being
    // attached a second time.
    if (chartSocket != null && chartSocket.connected()) {
      switchChartRoom(room);
      return;
    }
    IO.Options options = new IO.Options();
    // Websocket only, skipping socket.io's default HTTP long-polling start.
    options.transports = new String[] { "websocket" };

    try {
      chartSocket = IO.socket(this.serverUrl+"/chart", options);
      if (chartSocket != null) {
        chartSocket.connect();
      }
    }
    catch (URISyntaxException e) {
      // A malformed serverUrl surfaces as an unchecked exception instead of leaving the socket
      // unset.
      throw new RuntimeException(e);
    }
    if (chartSocket != null) {
      chartSocket.on("connect", new Emitter.Listener() {
        @Override
        public final void call(Object[] args) {
          Timber.d("Socket chart connected");
          // The room argument is captured, so every connect event on this socket joins that same
          // room.
          joinChartRoom(room);
        }
      });
    }

    if (chartSocket != null) {
      chartSocket.on("disconnect", ChartDisconnectListener.INSTANCE);
    }

    if (chartSocket != null) {
      chartSocket.on("error", ChartErrorListener.INSTANCE);
    }

    if (chartSocket != null) {
      chartSocket.on("reconnect_error", ChartReconnectErrorListener.INSTANCE);
    }

    if (chartSocket != null) {
      chartSocket.on("connect_timeout", ChartConnectTimeoutListener.INSTANCE);
    }

    if (chartSocket != null) {
      // Chart data is parsed and posted to EventBus by TradingChartListener; the shared listeners
      // around it only log.
      chartSocket.on("EVENT_TRADING_CHART", TradingChartListener.INSTANCE);
    }

    if (chartSocket != null) {
      chartSocket.on("ROOM_SUCCESS", ChartRoomSuccessListener.INSTANCE);
    }

    if (chartSocket != null) {
      chartSocket.on("ROOM_ERROR", ChartRoomErrorListener.INSTANCE);
    }
  }

  @Override
  public void disconnect() {
    // Same null-guarded disconnect and close as disconnectChart; mainSocket stays set, so the next
    // connect builds a new socket and registers listeners on it.
    if (mainSocket != null) {
      mainSocket.disconnect();
    }
    if (mainSocket != null) {
      mainSocket.close();
    }
  }


  @Override
  public void connect(final String url) {
    // Returning here stops listeners being attached twice to a connected socket; any other state
    // builds a new Socket. A connected socket takes the current token, so a login or logout since
    // it connected reaches the server (an empty token ends the socket's session).
    if (mainSocket != null && mainSocket.connected()) {
      authenticate(ApiClient.Companion.getToken());
      return;
    }
    try {
      IO.Options options = new IO.Options();
      options.transports = new String[] { "websocket" };
      mainSocket = IO.socket(this.serverUrl, options);
      if (mainSocket != null) {
        mainSocket.connect();
      }
    } catch (URISyntaxException e) {
      throw new RuntimeException(e);
    }

    // Listeners go on only after a new socket is built, matching the early return above, so each
    // socket receives each listener once.
    registerSocketListeners();
    registerUserListeners();
    registerMarketListeners();
  }

  /**
   * Applies one user order update to the stored open orders and posts an OrderNotifyEvent. NEW and
   * READY store the order, then post NEW_ORDER when the filled size is 0 or null, otherwise write
   * the status and filled size; CANCELLED, PARTIAL and FILLED delete the order by id (a null id
   * becomes 0) and post CANCEL_ORDER only for CANCELLED. REJECTED_BALANCE has its own event; a
   * null status or any other string, including a differently cased one, posts REJECT_ORDER.
   */
  private final void handleOrderUpdate(GetOpenOrderResponse order) {
    OrderRepository orderRepository = new OrderRepository();
    String orderStatus = order.getOrderStatus();
    if (orderStatus != null) {
      switch (orderStatus) {
        case "NEW":
        case "READY":
          //update order status with new info
          orderRepository.insertOrder(new Order(order)).subscribe();
          // Example: a READY order with filled size 25 is inserted, then updated with READY and
          // 25, and nothing is posted; with filled size null it counts as 0 and NEW_ORDER is
          // posted.
          long filledSize = order.getFilledSize() != null ? order.getFilledSize() : 0L;
          if (filledSize == 0) {
            //new order
            EventBus.getDefault().post(new OrderNotifyEvent(OrderStatus.NEW_ORDER));
          } else {
            //update order status
            orderRepository.updateOrderStatus(
                order.getId(),
                order.getOrderStatus(),
                order.getFilledSize()).subscribe();
          }
          break;
        case "CANCELLED":
        case "PARTIAL":
        case "FILLED":
          // remove the order from the stored open orders
          List<Long> ids = new ArrayList<>();
          ids.add(order.getId() != null ? order.getId() : 0L);
          orderRepository.deleteOrders(ids).subscribe();
          if ("CANCELLED".equals(order.getOrderStatus())) {
            EventBus.getDefault().post(new OrderNotifyEvent(OrderStatus.CANCEL_ORDER));
          }
          break;
        case "REJECTED_BALANCE":
          EventBus.getDefault().post(new OrderNotifyEvent(OrderStatus.REJECT_BALANCE_ORDER));
          break;
        default:
          EventBus.getDefault().post(new OrderNotifyEvent(OrderStatus.REJECT_ORDER));
          break;
      }
    } else {
      EventBus.getDefault().post(new OrderNotifyEvent(OrderStatus.REJECT_ORDER));
    }
  }

  /**
   * Writes each asset's available and locked amounts to the EXCHANGE wallet, one WalletRepository
   * call per entry. Null amounts become 0 without rounding, non-null ones go through the
   * DateTimeUtils rounding helper with its default arguments, and a null asset name is stored as
   * the empty string. An empty list writes nothing.
   */
  private final void updateBalances(List<ExchangeBalanceModel> balances) {
    for (ExchangeBalanceModel balance : balances) {
      double available = balance.getAvailable() != null
          ? DateTimeUtils.toRoundedDouble$default(balance.getAvailable(), null, 1, null) : 0;
      double locked = balance.getLocked() != null
          ? DateTimeUtils.toRoundedDouble$default(balance.getLocked(), null, 1, null) : 0;
      WalletRepository walletRepository = new WalletRepository();
      String asset = balance.getAsset();
      if (asset == null) {
        asset = "";
      }
      walletRepository.updateWallet(
          asset,
          available,
          locked,
          "EXCHANGE");
    }
  }

  /**
   * Events are built and posted only when someone subscribes to that class; otherwise EventBus
   * would post a NoSubscriberEvent in their place.
   */
  private final boolean hasListeners(Class<?> eventClass) {
    return EventBus.getDefault().hasSubscriberForEvent(eventClass);
  }


  /**
   * Registers listeners for the connection state of the main socket.
   */
  private final void registerSocketListeners() {
    if (mainSocket != null) {
      // Runs on every connect of this socket: reports status, then sends AUTHENTICATE only for a
      // non-empty token, so a logged-out session connects without one.
      mainSocket.on("connect", new Emitter.Listener() {
        @Override
        public final void call(Object[] args) {
          if (hasListeners(SocketStatusEvent.class)) {
            EventBus.getDefault().post(new SocketStatusEvent("connect"));
          }
          String token = ApiClient.Companion.getToken();
          boolean hasToken = token.length() > 0;
          if (hasToken) {
            authenticate(ApiClient.Companion.getToken());
          }
          Timber.d("Socket connected");
        }
      });
    }

    if (mainSocket != null) {
      // The remaining lifecycle listeners share one pattern: post a SocketStatusEvent with a
      // status string when someone subscribes, then log.
      mainSocket.on("disconnect", new Emitter.Listener() {
        @Override
        public final void call(Object[] args) {
          if (hasListeners(SocketStatusEvent.class)) {
            EventBus.getDefault().post(new SocketStatusEvent("disconnect"));
          }
          Timber.d("Socket disconnect");
        }
      });
    }

    if (mainSocket != null) {
      mainSocket.on("error", new Emitter.Listener() {
        @Override
        public final void call(Object[] args) {
          if (hasListeners(SocketStatusEvent.class)) {
            EventBus.getDefault().post(new SocketStatusEvent("error"));
          }
          Timber.d("Socket error: " + args[0]);
        }
      });
    }

    if (mainSocket != null) {
      mainSocket.on("reconnect", new Emitter.Listener() {
        @Override
        public final void call(Object[] args) {
          if (hasListeners(SocketStatusEvent.class)) {
            EventBus.getDefault().post(new SocketStatusEvent("reconnect"));
          }
          Timber.d("Socket reconnecting: " + args[0]);
        }
      });
    }

    if (mainSocket != null) {
      mainSocket.on("reconnecting", new Emitter.Listener() {
        @Override
        public final void call(Object[] args) {
          if (hasListeners(SocketStatusEvent.class)) {
            EventBus.getDefault().post(new SocketStatusEvent("reconnecting"));
          }
          Timber.d("Socket reconnecting: " + args[0]);
        }
      });
    }

    if (mainSocket != null) {
      mainSocket.on("reconnect_error", new Emitter.Listener() {
        @Override
        public final void call(Object[] args) {
          if (hasListeners(SocketStatusEvent.class)) {
            EventBus.getDefault().post(new SocketStatusEvent("reconnect_error"));
          }
          Timber.d("Socket reconnected error: " + args[0]);
        }
      });
    }

    if (mainSocket != null) {
      mainSocket.on("connect_timeout", new Emitter.Listener() {
        @Override
        public final void call(Object[] args) {
          if (hasListeners(SocketStatusEvent.class)) {
            EventBus.getDefault().post(new SocketStatusEvent("reconnect_error"));
          }
          Timber.d("Socket connect timeout");
        }
      });
    }
  }

  /**
   * AUTHORIZED, UNAUTHORIZED and ROOM_ERROR are only logged by shared listeners; room success,
   * user orders and balances change stored data.
   */
  private final void registerUserListeners() {
    if (mainSocket != null) {
      mainSocket.on("AUTHORIZED", AuthorizedListener.INSTANCE);
    }

    if (mainSocket != null) {
      mainSocket.on("UNAUTHORIZED", UnauthorizedListener.INSTANCE);
    }

    if (mainSocket != null) {
      // Every ROOM_SUCCESS marks the selected coin pair's room as joined before subscribers are told.
      mainSocket.on("ROOM_SUCCESS", new Emitter.Listener() {
        @Override
        public final void call(Object[] args) {
          Timber.d("EVENT_ROOM_SUCCESS: " + args[0]);
          CoinPairRepository coinPairRepository = new CoinPairRepository();
          coinPairRepository.markSelectedRoomJoined();
          if (hasListeners(SocketStatusEvent.class)) {
            EventBus.getDefault().post(new SocketStatusEvent("ROOM_SUCCESS"));
          }
        }
      });
    }

    if (mainSocket != null) {
      mainSocket.on("ROOM_ERROR", RoomErrorListener.INSTANCE);
    }

    if (mainSocket != null) {
      mainSocket.on("EVENT_ORDER_BOOK_USER", new Emitter.Listener() {
        @Override
        public final void call(Object[] args) {
          Timber.d("EVENT_ORDER_BOOK_USER: " + args[0]);
          Gson gson = new Gson();
          // Each event gets a new Gson parse of the first argument's text; a payload without an
          // order is ignored.
          OpenOrderEvent openOrderEvent = gson.fromJson(args[0].toString(), OpenOrderEvent.class);
          GetOpenOrderResponse order = openOrderEvent.getOrder();
          if (order != null) {
            handleOrderUpdate(order);
          }
        }
      });
    }


    if (mainSocket != null) {
      mainSocket.on("EVENT_USER_BALANCE", new Emitter.Listener() {
        @Override
        public final void call(Object[] args) {
          Timber.d("EVENT_USER_BALANCE: " + args[0]);
          Gson gson = new Gson();
          String jsonResponse = args[0].toString();
          // A null response or null balances list skips the wallet update; an empty list reaches
          // updateBalances and writes nothing.
          GetUserBalanceResponse response = gson.fromJson(jsonResponse, GetUserBalanceResponse.class);
          if (response != null) {
            List<ExchangeBalanceModel> balances = response.getBalances();
            if (balances != null) {
              updateBalances(balances);
            }
          }
        }
      });
    }
  }

  /**
   * Order books and matched trades are parsed and forwarded as EventBus events, while last prices
   * go to CoinPairRepository.
   */
  private final void registerMarketListeners() {
    if (mainSocket != null) {
      mainSocket.on("EVENT_ORDER_BOOKS", new Emitter.Listener() {
        @Override
        public final void call(Object[] args) {
          Timber.d("EVENT_ORDER_BOOKS: " + args[0]);
          Gson gson = new Gson();
          // Parsing happens before the subscriber check, so malformed JSON throws even when nobody
          // listens.
          MessageOrderModel orderBook = gson.fromJson(args[0].toString(), MessageOrderModel.class);
          if (hasListeners(OrderUpdateEvent.class)) {
            EventBus.getDefault().post(new OrderUpdateEvent(orderBook));
          }
        }
      });
    }

    if (mainSocket != null) {
      mainSocket.on("EVENT_ORDER_MATCHING", new Emitter.Listener() {
        @Override
        public final void call(Object[] args) {
          Timber.d("EVENT_ORDER_MATCHING: " + args[0]);
          Gson gson = new Gson();
          MessageAggTradeModel aggTrade =
              gson.fromJson(args[0].toString(), MessageAggTradeModel.class);
          if (hasListeners(MarketTradeEvent.class)) {
            EventBus.getDefault().post(new MarketTradeEvent(aggTrade));
          }
        }
      });
    }

    if (mainSocket != null) {
      mainSocket.on("EVENT_COIN_PAIR_LAST_PRICE", CoinPairLastPriceListener.INSTANCE);
    }
  }

  @Override
  public void joinRoom(String room) {
    if (mainSocket != null) {
      mainSocket.emit("JOIN_ROOM", room);
    }
    //mark dirty after join new room
    OrderBookCache.INSTANCE.markDirty();
  }

  @Override
  public void switchRoom(String room) {
    if (mainSocket != null) {
      mainSocket.emit("SWITCH_ROOM", room);
    }
  }

  /**
   * Called by the chart socket's connect listener with the room given to connectChart; the room is
   * logged even when no socket exists.
   */
  public void joinChartRoom(String room) {
    if (chartSocket != null) {
      chartSocket.emit("JOIN_ROOM", room);
    }
    Timber.d("Socket chart room: " + room);
  }

  public void switchChartRoom(String room) {
    if (chartSocket != null) {
      chartSocket.emit("SWITCH_ROOM", room);
    }
  }

  /**
   * Sends the token as {"token": token} in an AUTHENTICATE emit; connect calls it for an already
   * connected socket, the connect listener for a non-empty token. With a null token org.json's put
   * removes the key, so the payload is an empty object.
   */
  public void authenticate(String token) {
    try {
      if (mainSocket != null) {
        mainSocket.emit("AUTHENTICATE", new JSONObject().put("token", token));
      }
    } catch (JSONException e) {
      // put only fails for a null key
      throw new RuntimeException(e);
    }
  }

  /**
   * Companion has no members, so this static field holds no state.
   */
  public static final SocketManager.Companion Companion = new SocketManager.Companion();

  public static final class Companion {
    private Companion() {
    }
  }
}
