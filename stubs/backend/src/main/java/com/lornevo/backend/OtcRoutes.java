package com.lornevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * OTC adverts and the trades made against them.
 *
 * A sell advert keeps the coin it offers in its owner's OTC wallet as adv_locked. A trade moves its quantity
 * to the seller's locked (from adv_locked for a sell advert, from available when the taker sells to a buy
 * advert). Release (status 5) pays it to the buyer less the OTC fee; cancel (2) and expiry (the buyer did not
 * pay within time_of_payment) give it back. Trade statuses: waiting payment, paid, disputed, complain,
 * completed, closed (cancelled), expired.
 */
final class OtcRoutes {
    /** TradeConfirmRequest.status_code values and the status names they lead to. */
    static final int CANCEL = 2;
    static final int PAID = 3;
    static final int DISPUTE = 4;
    static final int RELEASE = 5;
    static final int COMPLAIN = 6;

    private OtcRoutes() {
    }

    static void install(Api api) {
        adverts(api);
        trades(api);
    }

    // ---------------------------------------------------------------- adverts

    private static void adverts(Api api) {
        api.route("GET", "/api/v1/items", call -> {
            call.account();
            JsonArray coins = new JsonArray();
            for (JsonObject coin : call.store.coins.values()) {
                if (coin.get("enable").getAsBoolean()) {
                    coins.add(coin.deepCopy());
                }
            }
            return Json.obj("coin", coins, "country", Routes.array(call.store.countries.values()),
                    "package", Routes.array(call.store.packages));
        });
        api.route("POST", "/api/v1/items", call -> saveAdvert(call, null));
        api.route("PUT", "/api/v1/items/edit", call -> {
            Store.Account account = call.account();
            return saveAdvert(call, ownAdvert(call, account, call.need("advs_code")));
        });
        api.route("PUT", "/api/v1/items/close", call -> {
            Store.Account account = call.account();
            Store.Advert advert = ownAdvert(call, account, call.need("advs_code"));
            if (!advert.open) {
                throw new Api.Failure(400, "Advert " + advert.code + " is already closed");
            }
            advert.open = false;
            advert.updated = System.currentTimeMillis();
            if ("sell".equals(advert.type)) {
                Store.Wallet wallet = call.store.wallet(account, "OTC", advert.coin);
                wallet.advLocked -= advert.volume;
                wallet.available += advert.volume;
            }
            return Json.obj("status", "close", "advs_code", advert.code);
        });
        api.route("PUT", "/api/v1/items/reopen", call -> {
            Store.Account account = call.account();
            Store.Advert advert = ownAdvert(call, account, call.need("advs_code"));
            if (advert.open) {
                throw new Api.Failure(400, "Advert " + advert.code + " is already open");
            }
            if ("sell".equals(advert.type)) {
                Store.Wallet wallet = call.store.wallet(account, "OTC", advert.coin);
                long volume = Math.min(advert.volume, wallet.available);
                if (volume <= 0) {
                    throw new Api.Failure(400, "No " + advert.coin + " available in your OTC wallet for this advert");
                }
                advert.volume = volume;
                wallet.available -= volume;
                wallet.advLocked += volume;
            }
            advert.open = true;
            advert.updated = System.currentTimeMillis();
            return Json.obj("status", "active", "advs_code", advert.code);
        });
        api.route("POST", "/api/v1/items/me", call -> {
            Store.Account account = call.account();
            String type = call.opt("type");
            int offset = intOf(call.num("offset"), 0);
            int limit = intOf(call.num("limit"), 20);
            List<Store.Advert> mine = new ArrayList<>();
            for (Store.Advert advert : call.store.adverts) {
                if (advert.owner == account && (type == null || type.equalsIgnoreCase(advert.type))) {
                    mine.add(advert);
                }
            }
            mine.sort(Comparator.comparingLong((Store.Advert a) -> a.created).reversed());
            return page(call.store, mine, offset, limit, account);
        });
        api.route("GET", "/api/v1/items/report", call -> {
            call.account();
            String code = call.needQ("advs_code");
            if (call.store.advert(code) == null) {
                throw new Api.Failure(404, "No advert " + code);
            }
            JsonArray reasons = new JsonArray();
            for (String reason : call.store.reportReasons) {
                reasons.add(Json.obj("reason", reason));
            }
            return reasons;
        });
        api.route("POST", "/api/v1/items/report", call -> {
            Store.Account account = call.account();
            String code = call.need("advertisement_code");
            List<String> reasons = call.strings("reasons");
            String message = call.opt("message");
            Store.Advert advert = call.store.advert(code);
            if (advert == null) {
                throw new Api.Failure(404, "No advert " + code);
            }
            if (reasons.isEmpty() && message == null) {
                throw new Api.Failure(400, "reasons or message is required");
            }
            for (String reason : reasons) {
                if (!call.store.reportReasons.contains(reason)) {
                    throw new Api.Failure(400, "Unknown reason: " + reason);
                }
            }
            if (advert.owner == account) {
                throw new Api.Failure(400, "You cannot report your own advert");
            }
            call.store.reports.add(Json.obj("advertisement_code", code, "reasons", Json.array(reasons), "message", message));
            return Json.obj("report_id", call.store.nextId("RPT-"), "advertisement_code", code);
        });
        api.route("GET", "/api/v1/items/{advs_code}", call -> {
            Store.Account viewer = call.account();
            Store.Advert advert = call.store.advert(call.path.get("advs_code"));
            if (advert == null || !visibleTo(call.store, advert, viewer)) {
                throw new Api.Failure(404, "No advert " + call.path.get("advs_code"));
            }
            return call.store.advertJson(advert, viewer);
        });
        api.route("POST", "/api/v1/exchange/search", OtcRoutes::search);
    }

    private static Object saveAdvert(Api.Call call, Store.Advert existing) throws IOException {
        Store.Account account = call.account();
        Store store = call.store;
        String type = call.need("type").toLowerCase(Locale.ROOT);
        if (!type.equals("buy") && !type.equals("sell")) {
            throw new Api.Failure(400, "type must be buy or sell");
        }
        String coin = WalletRoutes.coin(store, call.need("coin_id"));
        String country = AccountRoutes.countryCode(store, call.need("country_id"));
        if (country == null) {
            throw new Api.Failure(400, "Unknown country " + call.opt("country_id"));
        }
        String currency = currencyCode(store, call.opt("currency_id"));
        if (currency == null) {
            currency = store.countries.get(country).getAsJsonObject("currency").get("code").getAsString();
        }
        Double margin = call.num("margin");
        Double price = call.num("price");
        double rate = store.fiatRate(coin, currency);
        if ((price == null || price <= 0) && margin != null) {
            price = rate * (1 + margin / 100);
        }
        if (price == null || price <= 0) {
            throw new Api.Failure(400, "price is required");
        }
        price = Json.round(price, store.currencyRoundTo(currency));
        double minLimit = call.needNum("min_limit");
        double maxLimit = call.needNum("max_limit");
        double floor = minLimit(store, coin);
        if (minLimit < floor) {
            throw new Api.Failure(400, "min_limit must be at least " + Store.plain(floor) + " " + coin);
        }
        if (maxLimit < minLimit) {
            throw new Api.Failure(400, "max_limit must not be below min_limit");
        }
        List<String> methods = new ArrayList<>();
        for (String method : call.strings("payment_method")) {
            String code = null;
            for (JsonElement offered : store.countries.get(country).getAsJsonArray("payment_method")) {
                JsonObject json = offered.getAsJsonObject();
                if (json.get("id").getAsString().equals(method) || json.get("code").getAsString().equals(method)) {
                    code = json.get("code").getAsString();
                }
            }
            if (code == null) {
                throw new Api.Failure(400, "Payment method " + method + " is not offered in " + country);
            }
            if (!methods.contains(code)) {
                methods.add(code);
            }
        }
        if (methods.isEmpty()) {
            throw new Api.Failure(400, "payment_method is required");
        }
        JsonObject pkg = null;
        String packageId = call.opt("package_id");
        if (packageId != null) {
            pkg = store.packageById(packageId);
            if (pkg == null) {
                throw new Api.Failure(400, "Unknown package " + packageId);
            }
        }
        if (account.level < 1) {
            throw new Api.Failure(400, "Verify your e-mail and phone (level 1) before posting adverts");
        }
        if (existing != null && (!existing.type.equals(type) || !existing.coin.equals(coin))) {
            throw new Api.Failure(400, "The type and coin of an advert cannot change; post a new advert");
        }
        Store.Wallet wallet = store.wallet(account, "OTC", coin);
        long held = existing != null && existing.open && "sell".equals(type) ? existing.volume : 0;
        long volume = Json.units(maxLimit);
        if ("sell".equals(type)) {
            volume = Math.min(volume, wallet.available + held);
        }
        if (volume <= 0 || Json.amount(volume) < minLimit) {
            throw new Api.Failure(400, "The quantity does not cover min_limit (" + Store.plain(minLimit) + " " + coin + ")");
        }
        long fee = pkg == null ? 0 : Json.units(pkg.get("fee").getAsDouble());
        Store.Wallet feeWallet = store.wallet(account, "OTC", pkg == null ? "USDT" : pkg.get("currency_code").getAsString());
        boolean locks = "sell".equals(type) && (existing == null || existing.open);
        if (fee > feeWallet.available - (feeWallet == wallet && locks ? volume - held : 0)) {
            throw new Api.Failure(400, "Insufficient " + feeWallet.coin + " for the package fee of " + Json.text(fee));
        }
        long now = System.currentTimeMillis();
        Store.Advert advert = existing;
        if (advert == null) {
            advert = new Store.Advert(store.nextId("ADV-"), type, coin, currency, country, account, price, 0, now);
            store.adverts.add(advert);
        }
        if (locks) {
            wallet.advLocked -= held;
            wallet.available += held;
            wallet.available -= volume;
            wallet.advLocked += volume;
        }
        advert.currency = currency;
        advert.country = country;
        advert.price = price;
        advert.margin = margin;
        advert.priceLimit = call.num("price_limit");
        advert.minLimit = minLimit;
        advert.maxLimit = maxLimit;
        advert.volume = volume;
        advert.paymentMethods = methods;
        advert.message = call.opt("message");
        advert.trusted = Boolean.TRUE.equals(call.bool("trusted"));
        advert.verified = Boolean.TRUE.equals(call.bool("verified"));
        advert.timeOfPayment = store.tradePaymentSeconds;
        advert.updated = now;
        if (pkg != null) {
            feeWallet.available -= fee;
            Store.WalletTx tx = store.record(account, feeWallet, "FEE_ADV", fee);
            tx.note = pkg.get("name").getAsString() + " for " + advert.code;
            tx.tradeId = advert.code;
            tx.txId = "INTERNAL";
            advert.packageId = pkg.get("id").getAsString();
            advert.promotedUntil = Math.max(now, advert.promotedUntil) + pkg.get("duration").getAsLong() * 3_600_000L;
        }
        return Json.obj("status", advert.open ? "active" : "close", "advs_code", advert.code);
    }

    /** The smallest min_limit of an advert: 10 USD worth of the coin, rounded up to the coin's decimals. */
    static double minLimit(Store store, String coin) {
        double scale = Math.pow(10, store.coins.get(coin).get("is_round_to").getAsInt());
        return Math.ceil(10 / store.usdPerCoin.get(coin) * scale) / scale;
    }

    private static Store.Advert ownAdvert(Api.Call call, Store.Account account, String code) {
        Store.Advert advert = call.store.advert(code);
        if (advert == null || advert.owner != account) {
            throw new Api.Failure(404, "You have no advert " + code);
        }
        return advert;
    }

    static String currencyCode(Store store, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject currency : store.currencies.values()) {
            if (currency.get("id").getAsString().equals(value) || currency.get("code").getAsString().equalsIgnoreCase(value)) {
                return currency.get("code").getAsString();
            }
        }
        throw new Api.Failure(400, "Unknown currency " + value);
    }

    /** Whether a viewer (null = guest) may see an advert: blocks hide both ways, trusted-only needs the owner's trust. */
    static boolean visibleTo(Store store, Store.Advert advert, Store.Account viewer) {
        if (viewer == advert.owner) {
            return true;
        }
        if (viewer != null && store.blockedEitherWay(viewer, advert.owner)) {
            return false;
        }
        return !advert.trusted || viewer != null && "TRUST".equals(store.relation(advert.owner, viewer));
    }

    /** FilterParams search of open adverts; promoted adverts first, then the best price for the searcher. */
    private static Object search(Api.Call call) throws IOException {
        Store store = call.store;
        Store.Account viewer = call.optionalAccount();
        String type = call.opt("type");
        String coin = call.opt("coin_code");
        String name = call.opt("account_name");
        Boolean online = call.bool("account_status");
        List<String> methods = call.strings("payment_method");
        String country = call.opt("country_code");
        Double maxPrice = call.num("max_price");
        Double minPrice = call.num("min_price");
        Double maxLimit = call.num("max_limit");
        Double minLimit = call.num("min_limit");
        Double priceSort = call.num("price_sort");
        Double rateSort = call.num("rate_sort");
        int offset = intOf(call.num("offset"), 0);
        int limit = intOf(call.num("limit"), 10);
        if (type != null && !type.equalsIgnoreCase("buy") && !type.equalsIgnoreCase("sell")) {
            throw new Api.Failure(400, "type must be buy or sell");
        }
        List<Store.Advert> found = new ArrayList<>();
        for (Store.Advert advert : store.adverts) {
            if (!advert.open || advert.volume <= 0 || !visibleTo(store, advert, viewer)
                    || type != null && !type.equalsIgnoreCase(advert.type)
                    || coin != null && !coin.equalsIgnoreCase(advert.coin)
                    || country != null && !country.equalsIgnoreCase(advert.country)
                    && !country.equals(store.countries.get(advert.country).get("id").getAsString())
                    || minPrice != null && advert.price < minPrice
                    || maxPrice != null && advert.price > maxPrice
                    || minLimit != null && advert.maxLimit < minLimit
                    || maxLimit != null && advert.minLimit > maxLimit
                    || Boolean.TRUE.equals(online) && !store.isOnline(advert.owner)
                    || name != null && !advert.owner.displayName.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))
                    && !name.equalsIgnoreCase(advert.owner.userCode)) {
                continue;
            }
            if (!methods.isEmpty()) {
                boolean any = false;
                for (String method : methods) {
                    for (String code : advert.paymentMethods) {
                        any |= code.equals(method) || store.paymentMethods.get(code).get("id").getAsString().equals(method);
                    }
                }
                if (!any) {
                    continue;
                }
            }
            found.add(advert);
        }
        long now = System.currentTimeMillis();
        Comparator<Store.Advert> order = Comparator.comparing((Store.Advert a) -> a.promotedUntil > now ? 0 : 1);
        if (rateSort != null && rateSort != 0) {
            Comparator<Store.Advert> byRate = Comparator.comparingDouble(a -> store.ratings(a.owner));
            order = order.thenComparing(rateSort > 0 ? byRate : byRate.reversed());
        }
        Comparator<Store.Advert> byPrice = Comparator.comparingDouble(a -> a.price);
        if (priceSort != null && priceSort != 0) {
            order = order.thenComparing(priceSort > 0 ? byPrice : byPrice.reversed());
        } else {
            // a buyer looks at sell adverts: cheapest first; a seller at buy adverts: best bid first
            order = order.thenComparing((a, b) -> "sell".equals(a.type) ? Double.compare(a.price, b.price)
                    : Double.compare(b.price, a.price));
        }
        found.sort(order.thenComparing(a -> -a.created));
        return page(store, found, offset, limit, viewer);
    }

    private static JsonArray page(Store store, List<Store.Advert> list, int offset, int limit, Store.Account viewer) {
        JsonArray array = new JsonArray();
        for (int i = Math.max(0, offset); i < list.size() && array.size() < Math.max(1, limit); i++) {
            array.add(store.advertJson(list.get(i), viewer));
        }
        return array;
    }

    static int intOf(Double value, int fallback) {
        return value == null || value < 0 ? fallback : value.intValue();
    }

    // ---------------------------------------------------------------- trades

    private static void trades(Api api) {
        api.route("POST", "/api/v1/transactions", OtcRoutes::openTrade);
        api.route("POST", "/api/v1/transactions/update", OtcRoutes::updateTrade);
        api.route("POST", "/api/v1/transactions/review-exchange", call -> {
            Store.Account account = call.account();
            Store.Trade trade = myTrade(call, account, call.need("trade_id"));
            Double rating = call.num("rating");
            if (rating == null || rating < 1 || rating > 5 || rating != Math.floor(rating)) {
                throw new Api.Failure(400, "rating must be a whole number from 1 to 5");
            }
            if (!"completed".equals(trade.status)) {
                throw new Api.Failure(400, "Only a completed trade can be rated");
            }
            boolean buyer = account == trade.buyer;
            if ((buyer ? trade.sellerRating : trade.buyerRating) != null) {
                throw new Api.Failure(400, "You already rated this trade");
            }
            if (buyer) {
                trade.sellerRating = rating.intValue();
            } else {
                trade.buyerRating = rating.intValue();
            }
            Store.Account rated = trade.counterpart(account);
            call.store.notify(rated, account.displayName + " rated trade " + trade.id + " with " + rating.intValue() + " stars.");
            return Json.obj("trade_id", trade.id, "rating", rating.intValue(), "ratings", call.store.ratings(rated));
        });
        api.route("POST", "/api/v1/transactions/order", call -> {
            Store.Account account = call.account();
            Boolean active = call.bool("flag");
            String coin = call.opt("coin_code");
            String type = call.opt("type");
            Double from = call.num("from_date");
            Double to = call.num("to_date");
            String userName = call.opt("user_name");
            int offset = intOf(call.num("offset"), 0);
            int limit = intOf(call.num("limit"), 20);
            List<Store.Trade> list = new ArrayList<>();
            for (Store.Trade trade : call.store.trades) {
                Store.Account other = trade.counterpart(account);
                boolean mineBuying = trade.buyer == account;
                if (!trade.involves(account)
                        || Boolean.TRUE.equals(active) && !activeStatus(trade.status)
                        || coin != null && !coin.equalsIgnoreCase(trade.advert.coin)
                        || type != null && !type.equalsIgnoreCase(mineBuying ? "buy" : "sell")
                        || from != null && trade.created < from
                        || to != null && trade.created > Json.endOfDay(to)
                        || userName != null && !other.displayName.toLowerCase(Locale.ROOT).contains(userName.toLowerCase(Locale.ROOT))
                        && !userName.equalsIgnoreCase(other.userCode)) {
                    continue;
                }
                list.add(trade);
            }
            list.sort(Comparator.comparingLong((Store.Trade t) -> t.created).reversed());
            JsonArray array = new JsonArray();
            for (int i = offset; i < list.size() && array.size() < Math.max(1, limit); i++) {
                array.add(tradeJson(call.store, list.get(i), account));
            }
            return array;
        });
        api.route("POST", "/api/v1/transactions/order-history", call -> {
            call.account();
            String code = call.need("ref_user_code");
            Store.Account trader = call.store.accountByCode(code);
            if (trader == null) {
                throw new Api.Failure(404, "No trader with code " + code);
            }
            JsonArray array = new JsonArray();
            List<Store.Trade> list = new ArrayList<>(call.store.trades);
            list.sort(Comparator.comparingLong((Store.Trade t) -> t.created).reversed());
            for (Store.Trade trade : list) {
                if (trade.involves(trader) && "completed".equals(trade.status)) {
                    array.add(tradeJson(call.store, trade, trader));
                }
            }
            return array;
        });
        api.route("GET", "/api/v1/transactions/{trade_id}", call -> {
            Store.Account account = call.account();
            Store.Trade trade = myTrade(call, account, call.path.get("trade_id"));
            Store store = call.store;
            JsonObject model = tradeJson(store, trade, account);
            JsonArray methods = new JsonArray();
            for (Store.UserPaymentMethod method : trade.seller.paymentMethods) {
                if (method.active && trade.advert.paymentMethods.contains(method.code)) {
                    methods.add(AccountRoutes.paymentMethodItem(store, method));
                }
            }
            JsonObject paid = null;
            for (Store.UserPaymentMethod method : trade.seller.paymentMethods) {
                if (method.id.equals(trade.paidWith)) {
                    paid = AccountRoutes.paymentMethodItem(store, method).getAsJsonObject("payment_method");
                }
            }
            return Json.obj("transaction", model, "account", model.get("account"), "user_payment_method", methods,
                    "payment_method_paid", paid);
        });
    }

    private static Object openTrade(Api.Call call) throws IOException {
        Store.Account taker = call.account();
        Store store = call.store;
        String code = call.need("advs_code");
        Double amount = call.num("amount");
        Double quantity = call.num("quantity");
        if ((amount == null || amount <= 0) && (quantity == null || quantity <= 0)) {
            throw new Api.Failure(400, "amount or quantity is required");
        }
        Store.Advert advert = store.advert(code);
        if (advert == null || !advert.open || !visibleTo(store, advert, taker)) {
            throw new Api.Failure(404, "No open advert " + code);
        }
        if (advert.owner == taker) {
            throw new Api.Failure(400, "You cannot trade with your own advert");
        }
        if (advert.verified && taker.level < 2) {
            throw new Api.Failure(400, "This advert trades only with verified users");
        }
        long units = quantity != null && quantity > 0 ? Json.units(quantity) : Json.units(amount / advert.price);
        double fiat = Json.round(Json.amount(units) * advert.price, store.currencyRoundTo(advert.currency));
        if (Json.amount(units) < advert.minLimit - 1e-9 || Json.amount(units) > advert.maxLimit + 1e-9) {
            throw new Api.Failure(400, "The quantity must be between " + Store.plain(advert.minLimit) + " and "
                    + Store.plain(advert.maxLimit) + " " + advert.coin);
        }
        if (units > advert.volume) {
            throw new Api.Failure(400, "The advert has only " + Json.text(advert.volume) + " " + advert.coin + " left");
        }
        boolean takerSells = "buy".equals(advert.type);
        Store.Account seller = takerSells ? taker : advert.owner;
        boolean canBePaid = false;
        for (Store.UserPaymentMethod method : seller.paymentMethods) {
            canBePaid |= method.active && advert.paymentMethods.contains(method.code);
        }
        if (!canBePaid) {
            throw new Api.Failure(400, takerSells ? "Add one of the advert's payment methods to your account first"
                    : "The seller has no active payment method for this advert");
        }
        Store.Wallet wallet = store.wallet(seller, "OTC", advert.coin);
        if (takerSells) {
            if (units > wallet.available) {
                throw new Api.Failure(400, "Insufficient " + advert.coin + " in your OTC wallet: "
                        + Json.text(wallet.available) + " available");
            }
            wallet.available -= units;
        } else {
            wallet.advLocked -= units;
        }
        wallet.locked += units;
        advert.volume -= units;
        Store.Trade trade = new Store.Trade();
        trade.id = store.nextId(""); // a number: the chat names a room by it and notifies under it
        trade.advert = advert;
        trade.seller = seller;
        trade.buyer = takerSells ? advert.owner : taker;
        trade.price = advert.price;
        trade.amount = fiat;
        trade.quantity = units;
        trade.paymentSeconds = advert.timeOfPayment;
        setStatus(trade, "waiting payment", 1);
        store.trades.add(trade);
        store.notify(advert.owner, taker.displayName + " opened trade " + trade.id + " on your advert " + advert.code
                + ": " + Json.text(units) + " " + advert.coin + " for " + Store.plain(fiat) + " " + advert.currency + ".");
        return Json.obj("transaction_code", trade.id);
    }

    private static Object updateTrade(Api.Call call) throws IOException {
        Store.Account account = call.account();
        Store store = call.store;
        Double code = call.num("status_code");
        String id = call.need("trade_id");
        if (code == null) {
            throw new Api.Failure(400, "status_code is required");
        }
        Store.Trade trade = myTrade(call, account, id);
        boolean buyer = account == trade.buyer;
        Store.Account other = trade.counterpart(account);
        switch (code.intValue()) {
            case CANCEL:
                if (!buyer) {
                    throw new Api.Failure(403, "Only the buyer can cancel the trade");
                }
                requireStatus(trade, "waiting payment", "paid", "disputed");
                giveBack(store, trade);
                setStatus(trade, "closed", CANCEL);
                store.notify(other, account.displayName + " cancelled trade " + trade.id + ".");
                break;
            case PAID:
                if (!buyer) {
                    throw new Api.Failure(403, "Only the buyer can mark the trade paid");
                }
                requireStatus(trade, "waiting payment");
                trade.paidWith = paidWith(trade, call.opt("payment_method"));
                setStatus(trade, "paid", PAID);
                store.notify(other, account.displayName + " marked trade " + trade.id + " as paid. Check and release the coins.");
                break;
            case DISPUTE:
                requireStatus(trade, "paid");
                trade.disputedAt = System.currentTimeMillis();
                setStatus(trade, "disputed", DISPUTE);
                store.notify(other, account.displayName + " opened a dispute on trade " + trade.id + ".");
                break;
            case RELEASE:
                if (buyer) {
                    throw new Api.Failure(403, "Only the seller can release the coins");
                }
                requireStatus(trade, "paid", "disputed");
                AccountRoutes.checkAdvancePassword(account, call.opt("advance_password"));
                release(store, trade);
                store.notify(other, account.displayName + " released " + Json.text(trade.quantity - trade.fee) + " "
                        + trade.advert.coin + " for trade " + trade.id + ".");
                break;
            case COMPLAIN:
                requireStatus(trade, "disputed");
                setStatus(trade, "complain", COMPLAIN);
                store.notify(other, account.displayName + " filed a complaint about trade " + trade.id + ".");
                break;
            default:
                throw new Api.Failure(400, "status_code must be 2 (cancel), 3 (paid), 4 (dispute), 5 (release) or 6 (complain)");
        }
        return Json.obj("transaction_code", trade.id);
    }

    /** The seller's payment method the buyer paid to (the app sends its account number), else the first that fits the advert. */
    private static String paidWith(Store.Trade trade, String given) {
        for (Store.UserPaymentMethod method : trade.seller.paymentMethods) {
            boolean fits = method.active && trade.advert.paymentMethods.contains(method.code);
            if (fits && (given == null || given.equals(method.accountNumber))) {
                return method.id;
            }
        }
        throw new Api.Failure(400, "Payment method " + given + " is not one of the seller's for this trade");
    }

    private static void requireStatus(Store.Trade trade, String... allowed) {
        for (String status : allowed) {
            if (status.equals(trade.status)) {
                return;
            }
        }
        throw new Api.Failure(400, "Trade " + trade.id + " is " + trade.status);
    }

    static void setStatus(Store.Trade trade, String status, int code) {
        long now = System.currentTimeMillis();
        trade.history.add(Json.obj("timestamp", now, "status_name", status, "status_code", code,
                "status_id", trade.id + "-" + (trade.history.size() + 1), "old_status", trade.status));
        trade.status = status;
        trade.updated = now;
    }

    /** Cancel or expiry: the seller's locked coin goes back to the advert (sell advert) or to his available. */
    private static void giveBack(Store store, Store.Trade trade) {
        Store.Advert advert = trade.advert;
        Store.Wallet wallet = store.wallet(trade.seller, "OTC", advert.coin);
        wallet.locked -= trade.quantity;
        advert.volume += trade.quantity;
        if ("sell".equals(advert.type) && advert.open) {
            wallet.advLocked += trade.quantity;
        } else {
            wallet.available += trade.quantity;
        }
    }

    /** Release: the buyer gets the quantity less the OTC fee; both get a wallet history line. */
    static void release(Store store, Store.Trade trade) {
        String coin = trade.advert.coin;
        Store.Wallet from = store.wallet(trade.seller, "OTC", coin);
        Store.Wallet to = store.wallet(trade.buyer, "OTC", coin);
        trade.fee = (long) Math.floor(trade.quantity * store.otcFeeRate);
        from.locked -= trade.quantity;
        to.available += trade.quantity - trade.fee;
        setStatus(trade, "completed", RELEASE);
        Store.WalletTx bought = store.record(trade.buyer, to, "BUY", trade.quantity - trade.fee);
        Store.WalletTx sold = store.record(trade.seller, from, "SELL", trade.quantity);
        for (Store.WalletTx tx : new Store.WalletTx[]{bought, sold}) {
            tx.price = Store.plain(trade.price);
            tx.currency = trade.advert.currency;
            tx.tradeId = trade.id;
            tx.txId = "INTERNAL";
            tx.counterpart = (tx == bought ? trade.seller : trade.buyer).displayName;
            tx.owner = (tx == bought ? trade.buyer : trade.seller) == trade.advert.owner;
        }
        bought.fee = trade.fee;
    }

    private static boolean activeStatus(String status) {
        return "waiting payment".equals(status) || "paid".equals(status) || "disputed".equals(status)
                || "complain".equals(status);
    }

    static Store.Trade trade(Store store, String id) {
        for (Store.Trade trade : store.trades) {
            if (trade.id.equals(id)) {
                return trade;
            }
        }
        return null;
    }

    private static Store.Trade myTrade(Api.Call call, Store.Account account, String id) {
        String plain = id.contains("-") ? id.substring(0, id.indexOf('-')) : id;
        Store.Trade trade = trade(call.store, id);
        if (trade == null) {
            trade = trade(call.store, plain);
        }
        if (trade == null || !trade.involves(account)) {
            throw new Api.Failure(404, "No trade " + id);
        }
        return trade;
    }

    /** Waiting-payment trades whose payment time has run out expire and give their coin back. */
    static void expireTrades(Store store) {
        long now = System.currentTimeMillis();
        for (Store.Trade trade : store.trades) {
            if ("waiting payment".equals(trade.status) && now > trade.created + trade.paymentSeconds * 1000) {
                giveBack(store, trade);
                setStatus(trade, "expired", 7);
                store.notify(trade.buyer, "Trade " + trade.id + " expired: it was not paid in time.");
                store.notify(trade.seller, "Trade " + trade.id + " expired: it was not paid in time.");
            }
        }
    }

    /** TransactionModel of a trade as seen by one of its parties. */
    static JsonObject tradeJson(Store store, Store.Trade trade, Store.Account me) {
        boolean buyer = me == trade.buyer;
        Store.Account other = trade.counterpart(me);
        JsonObject account = store.traderJson(other, me);
        account.addProperty("type_account", buyer ? "Seller" : "Buyer");
        JsonArray next = new JsonArray();
        for (int action : allowed(trade, buyer)) {
            next.add(Json.obj("status_code", action, "status_name", actionName(action)));
        }
        JsonArray methods = new JsonArray();
        for (String code : trade.advert.paymentMethods) {
            JsonObject kind = store.paymentMethods.get(code);
            methods.add(Json.obj("id", kind.get("id").getAsString(), "code", code, "name", kind.get("name").getAsString(),
                    "type", kind.get("type").getAsInt(), "link_icon", null, "active", true, "active ", true));
        }
        JsonArray history = new JsonArray();
        trade.history.forEach(entry -> history.add(entry.deepCopy()));
        return Json.obj("trade_id", trade.id, "advs_code", trade.advert.code, "type", trade.advert.type,
                "transaction_type", buyer ? "BUY" : "SELL", "status", trade.status,
                "coin", Json.copy(store.coins.get(trade.advert.coin)), "currency", Json.copy(store.currencies.get(trade.advert.currency)),
                "price", trade.price, "amount", trade.amount, "quantity", Json.amount(trade.quantity),
                "fee_trading", Json.amount(trade.fee), "created_at", trade.created, "updated_at", trade.updated,
                "disputed_at", trade.disputedAt, "rating", buyer ? trade.sellerRating : trade.buyerRating,
                "time_of_payment", trade.paymentSeconds, "history", history, "account", account, "next", next,
                "expired", "expired".equals(trade.status), "payment_method", methods, "note", trade.advert.message);
    }

    private static List<Integer> allowed(Store.Trade trade, boolean buyer) {
        List<Integer> actions = new ArrayList<>();
        switch (trade.status) {
            case "waiting payment":
                if (buyer) {
                    actions.add(CANCEL);
                    actions.add(PAID);
                }
                break;
            case "paid":
                if (buyer) {
                    actions.add(CANCEL);
                } else {
                    actions.add(RELEASE);
                }
                actions.add(DISPUTE);
                break;
            case "disputed":
                actions.add(buyer ? CANCEL : RELEASE);
                actions.add(COMPLAIN);
                break;
            default:
                break;
        }
        return actions;
    }

    private static String actionName(int action) {
        switch (action) {
            case CANCEL:
                return "cancel";
            case PAID:
                return "paid";
            case DISPUTE:
                return "dispute";
            case RELEASE:
                return "release";
            default:
                return "complain";
        }
    }

    /** A finished trade for the seed: quantity of a sell advert sold to buyer some time ago. */
    static void seedTrade(Store store, Store.Advert advert, Store.Account buyer, double quantity, long ago, int rating) {
        long units = Json.units(quantity);
        Store.Wallet wallet = store.wallet(advert.owner, "OTC", advert.coin);
        wallet.advLocked -= units;
        wallet.locked += units;
        advert.volume -= units;
        Store.Trade trade = new Store.Trade();
        trade.id = store.nextId("");
        trade.advert = advert;
        trade.buyer = buyer;
        trade.seller = advert.owner;
        trade.price = advert.price;
        trade.amount = Json.round(quantity * advert.price, 2);
        trade.quantity = units;
        trade.paymentSeconds = advert.timeOfPayment;
        trade.created = System.currentTimeMillis() - ago;
        setStatus(trade, "waiting payment", 1);
        setStatus(trade, "paid", PAID);
        trade.paidWith = advert.owner.paymentMethods.get(0).id;
        release(store, trade);
        trade.buyerRating = rating;
        trade.sellerRating = rating;
        store.trades.add(trade);
        long time = trade.created;
        for (JsonObject entry : trade.history) {
            entry.addProperty("timestamp", time);
            time += 300_000;
        }
        trade.updated = time;
        for (Store.WalletTx tx : store.walletHistory) {
            if (trade.id.equals(tx.tradeId)) {
                tx.created = trade.updated;
                tx.updated = trade.updated;
            }
        }
    }
}
