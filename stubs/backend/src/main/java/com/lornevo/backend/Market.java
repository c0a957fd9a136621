package com.lornevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/**
 * The spot market: coin pairs, orders and fills, and the matching engine. Prices and amounts are longs of
 * 1e-8 (the app's "long units"). An order locks its funds in the EXCHANGE wallet (a bid price x volume of the
 * quote coin, an ask its volume of the base coin); a fill moves them between the two accounts at the resting
 * order's price, less the maker/taker fee in the received coin.
 *
 * Order statuses: NEW (resting in the book, also when partly filled), READY (stop-limit waiting for its stop price), FILLED,
 * CANCELLED, REJECTED_MARKET (market order with nothing to match).
 *
 * Each pair's book has a sequence: the snapshot (get_orders_list) carries it as "id", and every change raises
 * it by one and sends EVENT_ORDER_BOOKS with the changed levels (quantity 0 = level gone).
 */
final class Market {
    static final String[] INTERVALS = {"1m", "5m", "15m", "30m", "1h", "2h", "4h", "6h", "12h", "1d", "1w"};

    final Store store;
    final Map<String, Pair> pairs = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    private long nextOrderId = 5000;
    private long nextFillId = 1;

    static final class Pair {
        int id;
        String symbol;
        String base;
        String quote;
        int baseDecimal;
        int quoteDecimal;
        long minPlaceOrder;
        int group;
        final List<Fill> fills = new ArrayList<>();
        long sequence = 1;
    }

    static final class Fill {
        long id;
        long price;
        long quantity;
        long time;
        boolean buyerMaker;
    }

    static final class Order {
        long id;
        Store.Account account;
        Pair pair;
        String type;
        String action;
        String status;
        long price;
        long volume;
        long stopPrice;
        Boolean greater;
        long filled;
        long filledTotal;
        long fee;
        /** Funds of this order still locked in the EXCHANGE wallet (quote for a bid, base for an ask). */
        long locked;
        long created = System.currentTimeMillis();
        long updated = created;
        final List<Fill> fills = new ArrayList<>();

        boolean bid() {
            return "BID".equals(action);
        }

        long remaining() {
            return volume - filled;
        }

        boolean open() {
            return "NEW".equals(status) || "READY".equals(status);
        }

        boolean inBook() {
            return "NEW".equals(status) && !"MARKET".equals(type);
        }
    }

    Market(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- seed

    /** Pairs from the coin list, a price series of fills over the last 10 days, and a few resting orders. */
    void seed(long now) {
        pair(1, "BTC", "USDT", 2, 6, 10, 1, 42000, now);
        pair(2, "ETH", "USDT", 2, 5, 10, 2, 2900, now);
        pair(3, "ETH", "BTC", 6, 4, 0.001, 2, 0.069, now);
        Store.Account bob = store.accountByEmail("bob@example.com");
        Store.Account cid = store.accountByEmail("cid@example.com");
        for (Pair pair : pairs.values()) {
            long last = lastPrice(pair);
            double baseUsd = store.usdPerCoin.get(pair.base);
            for (int level = 1; level <= 5; level++) {
                long tick = (long) Math.pow(10, 8 - pair.baseDecimal);
                long step = Math.max(tick, last / 1000 / tick * tick) * level;
                long quantity = Json.units(Json.round((400.0 + 150 * level) / baseUsd, 4));
                place(bob, pair, "LIMIT", "ASK", last + step, quantity, 0);
                place(cid, pair, "LIMIT", "BID", last - step, quantity, 0);
            }
        }
    }

    private void pair(int id, String base, String quote, int baseDecimal, int quoteDecimal, double minTotal, int group,
                      double startPrice, long now) {
        Pair pair = new Pair();
        pair.id = id;
        pair.symbol = base + "-" + quote;
        pair.base = base;
        pair.quote = quote;
        pair.baseDecimal = baseDecimal;
        pair.quoteDecimal = quoteDecimal;
        pair.minPlaceOrder = Json.units(minTotal);
        pair.group = group;
        pairs.put(pair.symbol, pair);
        Random random = new Random(pair.symbol.hashCode());
        double price = startPrice;
        double baseUsd = store.usdPerCoin.get(base);
        long step = 10 * 60_000L;
        for (long time = now - 10 * 86_400_000L; time < now; time += step) {
            price = price * (1 + random.nextGaussian() * 0.003) + (startPrice - price) * 0.02;
            Fill fill = new Fill();
            fill.id = nextFillId++;
            fill.price = Json.units(Json.round(price, baseDecimal));
            fill.quantity = Json.units(Json.round((20 + random.nextDouble() * 2000) / baseUsd, 4));
            fill.time = time + random.nextInt(60_000);
            fill.buyerMaker = random.nextBoolean();
            pair.fills.add(fill);
        }
    }

    // ---------------------------------------------------------------- queries

    Pair pair(String symbol) {
        return symbol == null ? null : pairs.get(symbol.trim().toUpperCase().replace('/', '-').replace('_', '-'));
    }

    Pair pairById(long id) {
        for (Pair pair : pairs.values()) {
            if (pair.id == id) {
                return pair;
            }
        }
        return null;
    }

    long lastPrice(Pair pair) {
        return pair.fills.isEmpty() ? 0 : pair.fills.get(pair.fills.size() - 1).price;
    }

    /** MessageMarketUpdateModel: 24 h open, high, low, close and base volume. */
    JsonObject ticker(Pair pair) {
        long now = System.currentTimeMillis();
        long since = now - 86_400_000L;
        long open = 0;
        long high = 0;
        long low = 0;
        long volume = 0;
        long before = 0;
        for (Fill fill : pair.fills) {
            if (fill.time < since) {
                before = fill.price;
                continue;
            }
            if (open == 0) {
                open = before != 0 ? before : fill.price;
                high = fill.price;
                low = fill.price;
            }
            high = Math.max(high, fill.price);
            low = Math.min(low, fill.price);
            volume += fill.quantity;
        }
        long close = lastPrice(pair);
        if (open == 0) {
            open = close;
            high = close;
            low = close;
        }
        return Json.obj("E", now, "s", pair.symbol, "c", close, "o", open, "h", high, "l", low, "v", volume);
    }

    JsonObject pairJson(Pair pair, Store.Account viewer) {
        return Json.obj("id", pair.id, "symbol", pair.symbol, "status", "TRADING", "baseAsset", pair.base,
                "quoteAsset", pair.quote, "baseDecimal", pair.baseDecimal, "quoteDecimal", pair.quoteDecimal,
                "minPlaceOrder", pair.minPlaceOrder, "factorMultiply", 1,
                "favourite", viewer != null && viewer.favouritePairs.contains(pair.id), "ticketLastPrice", ticker(pair));
    }

    /** CoinPairInfoResponse: the pairs grouped by their base coin, e.g. ETH: ETH-USDT, ETH-BTC. */
    JsonObject coinInfo(Store.Account viewer) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        Map<String, Integer> order = new LinkedHashMap<>();
        for (Pair pair : pairs.values()) {
            groups.computeIfAbsent(pair.base, q -> new JsonArray()).add(pairJson(pair, viewer));
            order.putIfAbsent(pair.base, pair.group);
        }
        JsonArray symbols = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            symbols.add(Json.obj("baseAsset", group.getKey(), "order", order.get(group.getKey()),
                    "quoteAssets", group.getValue()));
        }
        return Json.obj("Z", "UTC", "serverTime", System.currentTimeMillis(), "symbols", symbols);
    }

    /** Price level -> remaining quantity of the resting orders of one side, best first. */
    TreeMap<Long, Long> levels(Pair pair, boolean bids) {
        Comparator<Long> sorting = bids ? Comparator.reverseOrder() : Comparator.naturalOrder();
        TreeMap<Long, Long> levels = new TreeMap<>(sorting);
        for (Order order : orders.values()) {
            if (order.pair == pair && order.inBook() && order.bid() == bids) {
                levels.merge(order.price, order.remaining(), Long::sum);
            }
        }
        return levels;
    }

    /** MessageOrderModel snapshot: the best levels of both sides and the book's sequence as id. */
    JsonObject book(Pair pair, int depth) {
        long now = System.currentTimeMillis();
        return Json.obj("e", "depthUpdate", "E", now, "s", pair.symbol, "U", pair.sequence, "u", pair.sequence,
                "bids", levelsJson(levels(pair, true), depth), "asks", levelsJson(levels(pair, false), depth),
                "id", pair.sequence);
    }

    private static JsonArray levelsJson(Map<Long, Long> levels, int depth) {
        JsonArray array = new JsonArray();
        for (Map.Entry<Long, Long> level : levels.entrySet()) {
            if (array.size() >= depth) {
                break;
            }
            JsonArray row = new JsonArray();
            row.add(level.getKey());
            row.add(level.getValue());
            array.add(row);
        }
        return array;
    }

    /** MessageAggTradeModel of a fill. */
    static JsonObject fillJson(Pair pair, Fill fill) {
        return Json.obj("e", "aggTrade", "E", fill.time, "s", pair.symbol, "a", fill.id, "p", fill.price,
                "q", fill.quantity, "f", fill.id, "l", fill.id, "T", fill.time, "m", fill.buyerMaker);
    }

    /** The latest fills, newest first. */
    JsonArray recentFills(Pair pair, int count) {
        JsonArray array = new JsonArray();
        for (int i = pair.fills.size() - 1; i >= 0 && array.size() < count; i--) {
            array.add(fillJson(pair, pair.fills.get(i)));
        }
        return array;
    }

    /** GetOpenOrderResponse of an order, with its own fills. */
    static JsonObject orderJson(Order order) {
        JsonArray trades = new JsonArray();
        for (Fill fill : order.fills) {
            trades.add(Json.obj("price", fill.price, "qty", fill.quantity, "time", fill.time));
        }
        long average = 0;
        if (order.filled != 0) {
            average = java.math.BigDecimal.valueOf(order.filledTotal).multiply(java.math.BigDecimal.valueOf(Json.UNIT))
                    .divide(java.math.BigDecimal.valueOf(order.filled), 0, java.math.RoundingMode.HALF_UP).longValue();
        }
        return Json.obj("id", order.id, "orderType", order.type, "orderStatus", order.status, "orderAction", order.action,
                "price", order.price, "volume", order.volume, "symbolName", order.pair.symbol,
                "userId", order.account.id, "filledSize", order.filled,
                "stopPrice", "STOP_LIMIT".equals(order.type) ? order.stopPrice : null, "symbol", (long) order.pair.id,
                "isGreater", order.greater, "avgPrice", average, "total", order.filledTotal, "trades", trades,
                "fee", order.fee, "icbxFee", 0L, "createdAt", order.created, "updatedAt", order.updated);
    }

    /** GetUserBalanceResponse: the EXCHANGE balances of an account (commissions in basis points). */
    JsonObject balances(Store.Account account) {
        JsonArray list = new JsonArray();
        for (String coin : store.coins.keySet()) {
            Store.Wallet wallet = store.wallet(account, "EXCHANGE", coin);
            list.add(Json.obj("asset", coin, "available", wallet.available, "locked", wallet.locked));
        }
        return Json.obj("updateTime", System.currentTimeMillis(), "makerCommission", Math.round(store.makerCommission * 10000),
                "takerCommission", Math.round(store.takerCommission * 10000), "buyerCommission", 0L,
                "sellerCommission", 0L, "canTrade", true, "canWithdraw", true, "canDeposit", true, "balances", list);
    }

    // ---------------------------------------------------------------- K-lines

    static long intervalMillis(String interval) {
        if (interval == null || interval.length() < 2) {
            return -1;
        }
        long count;
        try {
            count = Long.parseLong(interval.substring(0, interval.length() - 1));
        } catch (NumberFormatException e) {
            return -1;
        }
        switch (interval.charAt(interval.length() - 1)) {
            case 'm':
                return count * 60_000L;
            case 'h':
                return count * 3_600_000L;
            case 'd':
                return count * 86_400_000L;
            case 'w':
                return count * 7 * 86_400_000L;
            default:
                return -1;
        }
    }

    /**
     * K-lines of [start, end] from the fills; a bucket without fills repeats the previous close with no volume.
     * Without startTime the last `limit` buckets up to endTime (default now) are returned.
     */
    JsonArray candles(Pair pair, String interval, int limit, Long startTime, Long endTime) {
        long step = intervalMillis(interval);
        long now = System.currentTimeMillis();
        long end = endTime != null ? endTime : now;
        long lastBucket = Math.floorDiv(end, step) * step;
        long start = startTime != null ? Math.floorDiv(startTime, step) * step : lastBucket - (long) (limit - 1) * step;
        Map<Long, long[]> buckets = new TreeMap<>();
        Map<Long, BigInteger> quoteVolumes = new LinkedHashMap<>();
        long previousClose = 0;
        for (Fill fill : pair.fills) {
            if (fill.time < start) {
                previousClose = fill.price;
                continue;
            }
            if (fill.time > end) {
                break;
            }
            long bucket = Math.floorDiv(fill.time, step) * step;
            long[] c = buckets.get(bucket);
            if (c == null) {
                buckets.put(bucket, new long[]{fill.price, fill.price, fill.price, fill.price, fill.quantity});
            } else {
                c[1] = Math.max(c[1], fill.price);
                c[2] = Math.min(c[2], fill.price);
                c[3] = fill.price;
                c[4] += fill.quantity;
            }
            quoteVolumes.merge(bucket, BigInteger.valueOf(Json.total(fill.price, fill.quantity)), BigInteger::add);
        }
        JsonArray result = new JsonArray();
        for (long bucket = start; bucket <= lastBucket; bucket += step) {
            long[] c = buckets.get(bucket);
            if (c == null) {
                if (previousClose == 0) {
                    continue;
                }
                c = new long[]{previousClose, previousClose, previousClose, previousClose, 0};
            }
            previousClose = c[3];
            result.add(klineJson(pair, interval, bucket, step, c, quoteVolumes.getOrDefault(bucket, BigInteger.ZERO), now));
        }
        while (result.size() > limit) {
            result.remove(0);
        }
        return result;
    }

    private static JsonObject klineJson(Pair pair, String interval, long bucket, long step, long[] c, BigInteger quote,
                                        long now) {
        return Json.obj("t", bucket, "T", bucket + step - 1, "s", pair.symbol, "i", interval, "o", c[0], "c", c[3],
                "h", c[1], "l", c[2], "v", c[4], "x", bucket + step <= now, "q", quote);
    }

    // ---------------------------------------------------------------- orders

    /**
     * Places an order for account and matches it. Checks the EXCHANGE balance (Api.Failure 400 when short).
     * Sends the socket events of every change.
     */
    Order place(Store.Account account, Pair pair, String type, String action, long price, long volume, long stopPrice) {
        Store.Wallet quote = store.wallet(account, "EXCHANGE", pair.quote);
        Store.Wallet base = store.wallet(account, "EXCHANGE", pair.base);
        boolean bid = "BID".equals(action);
        long lock;
        if ("MARKET".equals(type)) {
            lock = bid ? 0 : volume;
            if (bid) {
                long cost = marketCost(pair, volume);
                if (cost > quote.available) {
                    throw new Api.Failure(400, "Insufficient " + pair.quote + " balance: the order needs about "
                            + Json.text(cost) + " " + pair.quote);
                }
            }
        } else {
            lock = bid ? Json.total(price, volume) : volume;
            if (Json.total(price, volume) < pair.minPlaceOrder) {
                throw new Api.Failure(400, "The order total is below the minimum of " + Json.text(pair.minPlaceOrder)
                        + " " + pair.quote);
            }
        }
        Store.Wallet locking = bid ? quote : base;
        if (lock > locking.available) {
            throw new Api.Failure(400, "Insufficient " + locking.coin + " balance: available "
                    + Json.text(locking.available) + ", needed " + Json.text(lock));
        }
        Change change = new Change(pair);
        locking.available -= lock;
        locking.locked += lock;

        Order order = new Order();
        order.id = nextOrderId++;
        order.account = account;
        order.pair = pair;
        order.type = type;
        order.action = action;
        order.price = price;
        order.volume = volume;
        order.stopPrice = stopPrice;
        order.locked = lock;
        long last = lastPrice(pair);
        if ("STOP_LIMIT".equals(type)) {
            // The trigger direction: a stop above the last price waits for a rise, one at or below it for a fall.
            order.greater = stopPrice > last;
            order.status = "READY";
        } else {
            order.status = "NEW";
        }
        orders.put(order.id, order);
        change.orders.add(order);
        change.accounts.add(account);
        if (!"READY".equals(order.status)) {
            match(order, change);
        }
        triggerStops(pair, change);
        change.publish();
        return order;
    }

    /** Quote needed to buy volume at market from the current asks (the whole book if it is too thin). */
    private long marketCost(Pair pair, long volume) {
        long cost = 0;
        long left = volume;
        for (Map.Entry<Long, Long> level : levels(pair, false).entrySet()) {
            long quantity = Math.min(left, level.getValue());
            cost += Json.total(level.getKey(), quantity);
            left -= quantity;
            if (left == 0) {
                break;
            }
        }
        return cost;
    }

    void cancel(Order order) {
        if (!order.open()) {
            throw new Api.Failure(400, "Order " + order.id + " is " + order.status + " and cannot be cancelled");
        }
        Change change = new Change(order.pair);
        release(order);
        order.status = "CANCELLED";
        order.updated = System.currentTimeMillis();
        change.orders.add(order);
        change.accounts.add(order.account);
        change.publish();
    }

    /** Returns the funds still locked by the order to the available balance. */
    private void release(Order order) {
        Store.Wallet wallet = store.wallet(order.account, "EXCHANGE", order.bid() ? order.pair.quote : order.pair.base);
        wallet.locked -= order.locked;
        wallet.available += order.locked;
        order.locked = 0;
    }

    private void match(Order taker, Change change) {
        boolean market = "MARKET".equals(taker.type);
        while (taker.remaining() > 0) {
            Order maker = bestOpposite(taker);
            if (maker == null) {
                break;
            }
            if (!market && (taker.bid() ? maker.price > taker.price : maker.price < taker.price)) {
                break;
            }
            long quantity = Math.min(taker.remaining(), maker.remaining());
            if (market && taker.bid()) {
                Store.Wallet quote = store.wallet(taker.account, "EXCHANGE", taker.pair.quote);
                long affordable = java.math.BigDecimal.valueOf(quote.available).multiply(java.math.BigDecimal.valueOf(Json.UNIT))
                        .divide(java.math.BigDecimal.valueOf(maker.price), 0, java.math.RoundingMode.DOWN).longValue();
                quantity = Math.min(quantity, affordable);
                if (quantity <= 0) {
                    break;
                }
            }
            execute(taker.bid() ? taker : maker, taker.bid() ? maker : taker, maker.price, quantity, !taker.bid(), change);
            change.orders.add(maker);
            change.accounts.add(maker.account);
        }
        if (market) {
            if (taker.filled == 0) {
                taker.status = "REJECTED_MARKET";
            } else if (taker.remaining() > 0) {
                taker.status = "CANCELLED";
            }
            release(taker);
        }
    }

    private Order bestOpposite(Order taker) {
        Order best = null;
        for (Order order : orders.values()) {
            if (order.pair != taker.pair || !order.inBook() || order.bid() == taker.bid() || order == taker) {
                continue;
            }
            if (best == null || (taker.bid() ? order.price < best.price : order.price > best.price)
                    || (order.price == best.price && order.id < best.id)) {
                best = order;
            }
        }
        return best;
    }

    private void execute(Order buy, Order sell, long price, long quantity, boolean buyerMaker, Change change) {
        Pair pair = buy.pair;
        long cost = Json.total(price, quantity);
        Store.Wallet buyerQuote = store.wallet(buy.account, "EXCHANGE", pair.quote);
        Store.Wallet buyerBase = store.wallet(buy.account, "EXCHANGE", pair.base);
        Store.Wallet sellerQuote = store.wallet(sell.account, "EXCHANGE", pair.quote);
        Store.Wallet sellerBase = store.wallet(sell.account, "EXCHANGE", pair.base);
        if ("MARKET".equals(buy.type)) {
            buyerQuote.available -= cost;
        } else {
            long reserved = Math.min(buy.locked, Json.total(buy.price, quantity));
            if (buy.remaining() == quantity) {
                reserved = buy.locked;
            }
            buy.locked -= reserved;
            buyerQuote.locked -= reserved;
            buyerQuote.available += reserved - cost;
        }
        sell.locked -= quantity;
        sellerBase.locked -= quantity;
        long buyerFee = fee(buy.account, quantity, buyerMaker);
        long sellerFee = fee(sell.account, cost, !buyerMaker);
        buyerBase.available += quantity - buyerFee;
        sellerQuote.available += cost - sellerFee;

        Fill fill = new Fill();
        fill.id = nextFillId++;
        fill.price = price;
        fill.quantity = quantity;
        fill.time = System.currentTimeMillis();
        fill.buyerMaker = buyerMaker;
        pair.fills.add(fill);
        for (Order order : new Order[]{buy, sell}) {
            order.filled += quantity;
            order.filledTotal += cost;
            order.fee += order == buy ? buyerFee : sellerFee;
            order.fills.add(fill);
            order.updated = fill.time;
            // A partly filled order stays NEW, with its filled amount, until it is filled or cancelled.
            order.status = order.remaining() == 0 ? "FILLED" : "NEW";
        }
        change.fills.add(fill);
    }

    private long fee(Store.Account account, long amount, boolean maker) {
        double rate = maker ? store.makerCommission : store.takerCommission;
        if (account.payForFee) {
            rate *= 1 - store.gasRate;
        }
        return (long) Math.floor(amount * rate);
    }

    /** Stop-limit orders whose stop price the last price has reached join the book and match. */
    private void triggerStops(Pair pair, Change change) {
        boolean triggered = true;
        while (triggered) {
            triggered = false;
            long last = lastPrice(pair);
            for (Order order : new ArrayList<>(orders.values())) {
                if (order.pair != pair || !"READY".equals(order.status)) {
                    continue;
                }
                boolean reached = Boolean.TRUE.equals(order.greater) ? last >= order.stopPrice : last <= order.stopPrice;
                if (reached) {
                    order.status = "NEW";
                    order.updated = System.currentTimeMillis();
                    change.orders.add(order);
                    change.accounts.add(order.account);
                    int fills = change.fills.size();
                    match(order, change);
                    triggered |= change.fills.size() > fills;
                }
            }
        }
    }

    /** Collects what one call changed in a pair and sends the socket events for it. */
    private final class Change {
        final Pair pair;
        final Map<Long, Long> bidsBefore;
        final Map<Long, Long> asksBefore;
        final Set<Order> orders = new LinkedHashSet<>();
        final Set<Store.Account> accounts = new LinkedHashSet<>();
        final List<Fill> fills = new ArrayList<>();

        Change(Pair pair) {
            this.pair = pair;
            this.bidsBefore = levels(pair, true);
            this.asksBefore = levels(pair, false);
        }

        void publish() {
            JsonArray bids = diff(bidsBefore, levels(pair, true));
            JsonArray asks = diff(asksBefore, levels(pair, false));
            long now = System.currentTimeMillis();
            if (bids.size() > 0 || asks.size() > 0) {
                pair.sequence++;
                store.emitToRoom("/", pair.symbol, "EVENT_ORDER_BOOKS", Json.obj("e", "depthUpdate", "E", now,
                        "s", pair.symbol, "U", pair.sequence, "u", pair.sequence, "bids", bids, "asks", asks,
                        "id", pair.sequence));
            }
            for (Fill fill : fills) {
                store.emitToRoom("/", pair.symbol, "EVENT_ORDER_MATCHING", fillJson(pair, fill));
            }
            if (!fills.isEmpty()) {
                store.emitToRoom("/", pair.symbol, "EVENT_COIN_PAIR_LAST_PRICE", ticker(pair));
                for (String interval : INTERVALS) {
                    JsonArray candle = candles(pair, interval, 1, null, null);
                    if (candle.size() > 0) {
                        store.emitToRoom("/chart", interval + "_" + pair.symbol, "EVENT_TRADING_CHART",
                                Json.obj("e", "kline", "E", now, "s", pair.symbol, "k", candle.get(0)));
                    }
                }
            }
            for (Order order : orders) {
                store.emitToAccount(order.account, "EVENT_ORDER_BOOK_USER", Json.obj("e", "executionReport", "E", now,
                        "userId", order.account.id, "O", orderJson(order)));
            }
            for (Store.Account account : accounts) {
                store.emitToAccount(account, "EVENT_USER_BALANCE", balances(account));
            }
        }

        private JsonArray diff(Map<Long, Long> before, Map<Long, Long> after) {
            JsonArray changed = new JsonArray();
            Set<Long> prices = new LinkedHashSet<>(before.keySet());
            prices.addAll(after.keySet());
            for (Long price : prices) {
                Long now = after.get(price);
                if (!Objects.equals(before.get(price), now)) {
                    JsonArray row = new JsonArray();
                    row.add(price);
                    row.add(now == null ? 0L : now);
                    changed.add(row);
                }
            }
            return changed;
        }
    }
}
