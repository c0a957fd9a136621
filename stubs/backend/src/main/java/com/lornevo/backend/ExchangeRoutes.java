package com.lornevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The market service (/trading/...), the order service (/api/orders...) and the coin info of the main API.
 * Prices and amounts are 1e-8 long units both ways. The market and order services take
 * "Authorization: Bearer &lt;token&gt;".
 */
final class ExchangeRoutes {
    private ExchangeRoutes() {
    }

    static void install(Api api) {
        market(api);
        orders(api);
    }

    private static void market(Api api) {
        api.route("GET", "/trading/coinInfo", call -> call.store.market.coinInfo(call.viewer()));
        api.route("GET", "/trading/coinPairLastPrice/{symbol}", call -> {
            Market.Pair pair = pair(call, call.path.get("symbol"));
            if (pair.fills.isEmpty()) {
                throw new Api.Failure(404, "No trades yet on " + pair.symbol);
            }
            return Market.fillJson(pair, pair.fills.get(pair.fills.size() - 1));
        });
        api.route("GET", "/trading/get_orders_list/{symbol}/100", call -> call.store.market.book(pair(call, call.path.get("symbol")), 100));
        api.route("GET", "/trading/get_traded_history/{symbol}/20", call ->
                call.store.market.recentFills(pair(call, call.path.get("symbol")), 20));
        api.route("GET", "/trading/get_chart", call -> {
            Market.Pair pair = pair(call, call.needQ("symbol"));
            String interval = call.needQ("interval");
            if (Market.intervalMillis(interval) <= 0) {
                throw new Api.Failure(400, "interval must be like 1m, 5m, 1h, 1d or 1w");
            }
            Long limit = call.qLong("limit");
            Long start = call.qLong("startTime");
            Long end = call.qLong("endTime");
            if (start != null && end != null && start > end) {
                throw new Api.Failure(400, "startTime is after endTime");
            }
            int count = limit == null || limit <= 0 ? 500 : (int) Math.min(limit, 1500);
            return call.store.market.candles(pair, interval, count, start, end);
        });
        api.route("GET", "/trading/user/trade-info", call -> {
            Store.Account account = call.account();
            Store store = call.store;
            double discount = account.payForFee ? 1 - store.gasRate : 1;
            JsonObject user = Json.obj("makerCommission", store.makerCommission * discount,
                    "takerCommission", store.takerCommission * discount, "gasRate", store.gasRate);
            return Json.obj("user", user, "balances", store.market.balances(account).get("balances"));
        });
        api.route("POST", "/trading/user/updateCoinFairFavourite", call -> {
            Store.Account account = call.account();
            Double id = call.num("symbolId");
            Boolean favourite = call.bool("favourite");
            if (id == null) {
                throw new Api.Failure(400, "symbolId is required");
            }
            if (favourite == null) {
                throw new Api.Failure(400, "favourite is required");
            }
            Market.Pair pair = call.store.market.pairById(id.longValue());
            if (pair == null) {
                throw new Api.Failure(404, "No coin pair " + id.longValue());
            }
            if (favourite) {
                account.favouritePairs.add(pair.id);
            } else {
                account.favouritePairs.remove(pair.id);
            }
            return Json.obj("symbolId", pair.id, "symbol", pair.symbol, "favourite", favourite);
        });
        api.route("GET", "/trading/order/openOrders", call -> {
            Store.Account account = call.account();
            JsonArray list = new JsonArray();
            for (Market.Order order : mine(call.store, account)) {
                if (order.open()) {
                    list.add(Market.orderJson(order));
                }
            }
            return list;
        });
        api.route("GET", "/trading/order/orderDetail/{orderId}", call -> Market.orderJson(own(call, call.path.get("orderId"))));
        api.route("GET", "/trading/order/historyOrder", call -> {
            Store.Account account = call.account();
            String base = call.q("baseAsset");
            String quote = call.q("quoteAsset");
            Long start = call.qLong("startDate");
            Long end = call.qLong("endDate");
            String displayCancel = call.q("displayCancel");
            String side = call.q("side");
            Long page = call.qLong("page");
            Long limit = call.qLong("limit");
            if (side != null && !side.equalsIgnoreCase("BID") && !side.equalsIgnoreCase("ASK")) {
                throw new Api.Failure(400, "side must be BID or ASK");
            }
            boolean showCancelled = displayCancel == null || Boolean.parseBoolean(displayCancel);
            int size = limit == null || limit <= 0 ? 10 : (int) Math.min(limit, 100);
            int from = (int) Math.max(0, page == null ? 0 : page) * size;
            List<Market.Order> list = new ArrayList<>();
            for (Market.Order order : mine(call.store, account)) {
                if (order.open()
                        || base != null && !base.equalsIgnoreCase(order.pair.base)
                        || quote != null && !quote.equalsIgnoreCase(order.pair.quote)
                        || start != null && order.created < start
                        || end != null && order.created > Json.endOfDay(end)
                        || side != null && !side.equalsIgnoreCase(order.action)
                        || !showCancelled && order.status.startsWith("CANCEL") && order.filled == 0) {
                    continue;
                }
                list.add(order);
            }
            JsonArray array = new JsonArray();
            for (int i = from; i < list.size() && i < from + size; i++) {
                array.add(Market.orderJson(list.get(i)));
            }
            return array;
        });
        api.route("GET", "/api/v1/exchange/coin-info", call -> {
            String pairText = call.needQ("coin_pair").toUpperCase(Locale.ROOT);
            String first = pairText.contains("-") ? pairText.substring(0, pairText.indexOf('-')) : pairText;
            String last = pairText.contains("-") ? pairText.substring(pairText.indexOf('-') + 1) : "USD";
            JsonObject info = call.store.coinInfo.get(first);
            if (info == null) {
                throw new Api.Failure(404, "No information on " + first);
            }
            JsonObject json = info.deepCopy();
            json.addProperty("coin_code_first", first);
            json.addProperty("coin_code_last", last);
            JsonArray explorers = new JsonArray();
            explorers.add(Routes.baseUrl(call) + "/explorer/" + first.toLowerCase(Locale.ROOT));
            json.add("explorer", explorers);
            return json;
        });
    }

    private static void orders(Api api) {
        api.route("POST", "/api/orders", call -> {
            Store.Account account = call.account();
            Market market = call.store.market;
            Market.Pair pair = pair(call, call.need("symbolName"));
            String type = call.need("orderType").toUpperCase(Locale.ROOT);
            String action = call.need("orderAction").toUpperCase(Locale.ROOT);
            Long volume = call.lng("volume");
            Long price = call.lng("price");
            Long stop = call.lng("stopPrice");
            if (!type.equals("LIMIT") && !type.equals("MARKET") && !type.equals("STOP_LIMIT")) {
                throw new Api.Failure(400, "orderType must be LIMIT, MARKET or STOP_LIMIT");
            }
            if (!action.equals("BID") && !action.equals("ASK")) {
                throw new Api.Failure(400, "orderAction must be BID or ASK");
            }
            if (volume == null || volume <= 0) {
                throw new Api.Failure(400, "volume must be more than 0");
            }
            long last = market.lastPrice(pair);
            if (!type.equals("MARKET")) {
                if (price == null || price <= 0) {
                    throw new Api.Failure(400, "price must be more than 0");
                }
                if (last > 0 && (price < last / 5 || price > last * 5)) {
                    throw new Api.Failure(400, "The price must be between 1/5 and 5 times the last price "
                            + Json.text(last));
                }
            }
            if (type.equals("STOP_LIMIT") && (stop == null || stop <= 0)) {
                throw new Api.Failure(400, "stopPrice must be more than 0");
            }
            Market.Order order = market.place(account, pair, type, action, type.equals("MARKET") ? 0 : price, volume,
                    type.equals("STOP_LIMIT") ? stop : 0);
            return Json.obj("id", order.id, "action", order.action, "price", order.price, "status", order.status,
                    "symbol", (long) pair.id, "type", order.type, "volume", order.volume, "userId", account.id);
        });
        api.route("PUT", "/api/orders/{orderId}", call -> {
            Market.Order order = own(call, call.path.get("orderId"));
            call.store.market.cancel(order);
            return Market.orderJson(order);
        });
        api.route("PUT", "/api/orders", call -> {
            Store.Account account = call.account();
            int cancelled = 0;
            for (Market.Order order : mine(call.store, account)) {
                if (order.open()) {
                    call.store.market.cancel(order);
                    cancelled++;
                }
            }
            return Json.obj("cancelled", cancelled);
        });
    }

    private static Market.Pair pair(Api.Call call, String symbol) {
        Market.Pair pair = call.store.market.pair(symbol);
        if (pair == null) {
            throw new Api.Failure(404, "Unknown coin pair " + symbol);
        }
        return pair;
    }

    /** The account's orders, newest first. */
    private static List<Market.Order> mine(Store store, Store.Account account) {
        List<Market.Order> list = new ArrayList<>();
        for (Market.Order order : store.market.orders.values()) {
            if (order.account == account) {
                list.add(order);
            }
        }
        list.sort(Comparator.comparingLong((Market.Order o) -> o.created).reversed().thenComparing(o -> -o.id));
        return list;
    }

    private static Market.Order own(Api.Call call, String id) throws IOException {
        Store.Account account = call.account();
        long orderId;
        try {
            orderId = Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw new Api.Failure(400, "orderId must be a number");
        }
        Market.Order order = call.store.market.orders.get(orderId);
        if (order == null || order.account != account) {
            throw new Api.Failure(404, "No order " + id);
        }
        return order;
    }
}
