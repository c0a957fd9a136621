/*
 * Registers wallet HTTP routes on the Api, each a lambda that resolves the calling account from
 * the Api.Call, reads query or body fields, changes Store state in place and returns JSON built
 * with the Json helpers. Balances are handled as long units from Json.units, and every route
 * shares the Store's wallets, withdrawals map and walletHistory list. A withdrawal runs in two
 * calls: withdraw moves amount plus fee minus discount from available to locked and stores the
 * withdrawal as NEW, then confirmWithdraw takes it off locked, records a WITHDRAW entry and, for
 * an internal address, credits and records a DEPOSIT on the receiving wallet. expireWithdrawals is
 * not a route, so NEW withdrawals lapse only when something calls it. The history and list routes
 * share the filter helpers history, coin, walletType and selectedWallets, and the history routes
 * page the newest-first result with subList bounds.
 */
package com.lornevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Wallets: every account has an OTC and an EXCHANGE wallet per coin. Lists and totals are valued with the
 * Store's fixed rates; transfers move balance between the two wallets of a coin; withdrawals lock amount + fee
 * until confirmed with the advance password and a code (the authenticator's when it is on, else the one of
 * sent-authenticate-code). A withdrawal to the address of another account's wallet is internal: no fee
 * (calculate-discount says so) and the coin is credited to that wallet. Unconfirmed withdrawals lapse after
 * Store.codeLifetimeMillis and give their amount back.
 */
final class WalletRoutes {
    private WalletRoutes() {
    }

    static void install(Api api) {
        api.route("GET", "/api/v1/accounts/list-wallets", call -> {
            Store.Account account = call.account();
            String fiat = fiat(call, account);
            JsonArray list = new JsonArray();
            for (Store.Wallet wallet : selectedWallets(call, account)) {
                list.add(walletJson(call.store, account, wallet, fiat));
            }
            return list;
        });
        api.route("GET", "/api/v1/wallet/wallet/get-total-asset", call -> {
            Store.Account account = call.account();
            String fiat = fiat(call, account);
            double usd = 0;
            for (Store.Wallet wallet : selectedWallets(call, account)) {
                usd += call.store.usdValue(wallet.coin, wallet.balance());
            }
            int roundTo = call.store.currencyRoundTo(fiat);
            double total = Json.round(usd * call.store.fiatPerUsd.get(fiat), roundTo);
            double btc = Json.round(usd / call.store.usdPerCoin.get("BTC"), 8);
            return Json.obj("balance", Json.obj("total", total, "currency", fiat, "round_to", roundTo),
                    "coin", Json.obj("round_to", 8, "total", btc, "code", "BTC"));
        });
        api.route("GET", "/api/v1/accounts/wallet/detail/wallet-balance", call -> {
            Store.Account account = call.account();
            String coin = coin(call.store, call.needQ("coin_code"));
            String type = walletType(call.q("walletType"), true);
            return walletJson(call.store, account, call.store.wallet(account, type, coin), call.store.fiatOf(account));
        });
        api.route("GET", "/api/v1/accounts/wallet/detail-recent", call -> {
            Store.Account account = call.account();
            String code = call.needQ("wallet_code");
            String type = walletType(call.q("walletType"), false);
            String coin = null;
            for (Store.Wallet wallet : account.wallets.values()) {
                if (wallet.id.equals(code)) {
                    coin = wallet.coin;
                    type = wallet.type;
                }
            }
            if (coin == null) {
                coin = coin(call.store, code);
            }
            List<Store.WalletTx> list = history(call.store, account, coin, null, null, null, null, type);
            return Json.obj("recent_transactions", records(call.store, list.subList(0, Math.min(10, list.size()))));
        });
        api.route("POST", "/api/v1/accounts/wallets/history", call -> {
            Store.Account account = call.account();
            String coin = call.opt("coin_code");
            if (coin != null) {
                coin = coin(call.store, coin);
            }
            Double offset = call.num("offset");
            Double limit = call.num("limit");
            int from = offset == null ? 0 : Math.max(0, offset.intValue());
            int size = limit == null || limit <= 0 ? 20 : Math.min(100, limit.intValue());
            List<Store.WalletTx> list = history(call.store, account, coin, call.opt("type"), call.num("from_date"),
                    call.num("to_date"), call.strings("status"), walletType(call.opt("wallet_type"), false));
            return records(call.store, list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
        });
        api.route("POST", "/api/v1/accounts/wallets/transfer/create", call -> {
            Store.Account account = call.account();
            Store store = call.store;
            double amount = call.needNum("amount");
            String coin = coin(store, call.need("coin_code"));
            Boolean fromOtc = call.bool("from_OTC");
            if (fromOtc == null) {
                throw new Api.Failure(400, "from_OTC is required");
            }
            long units = Json.units(amount);
            if (units <= 0) {
                throw new Api.Failure(400, "amount must be more than 0");
            }
            if (!transferable(store, coin)) {
                throw new Api.Failure(400, coin + " cannot be moved to the exchange");
            }
            Store.Wallet from = store.wallet(account, fromOtc ? "OTC" : "EXCHANGE", coin);
            Store.Wallet to = store.wallet(account, fromOtc ? "EXCHANGE" : "OTC", coin);
            if (units > from.available) {
                throw new Api.Failure(400, "Insufficient balance: " + Json.text(from.available) + " " + coin
                        + " available in the " + from.type + " wallet");
            }
            from.available -= units;
            to.available += units;
            String id = store.nextId("TRF-");
            Store.WalletTx out = store.record(account, from, "TRANSFER_OUT", units);
            out.note = "To the " + to.type + " wallet";
            out.tradeId = id;
            out.txId = "INTERNAL";
            Store.WalletTx in = store.record(account, to, "TRANSFER_IN", units);
            in.note = "From the " + from.type + " wallet";
            in.tradeId = id;
            in.txId = "INTERNAL";
            store.emitToAccount(account, "EVENT_USER_BALANCE", store.market.balances(account));
            return id;
        });
        api.route("GET", "/api/v1/accounts/wallets/withdraw-limit", call -> {
            Store.Account account = call.account();
            return Json.obj("withdraw_limit", limitBtc(call.store, account), "withdraw_used", usedBtc(call.store, account),
                    "coin_code", "BTC");
        });
        api.route("POST", "/api/v1/promotion/calculate-discount", call -> {
            Store.Account account = call.account();
            String kind = call.need("transaction_type");
            String coin = coin(call.store, call.need("coin_code"));
            String address = call.opt("wallet_address_to");
            if (!"WITHDRAW".equalsIgnoreCase(kind)) {
                throw new Api.Failure(400, "Discounts exist only for WITHDRAW");
            }
            JsonArray promotions = new JsonArray();
            double discount = 0;
            Store.Wallet target = address == null ? null : call.store.walletByAddress(address);
            if (target != null && target.coin.equals(coin) && call.store.ownerOf(target) != account) {
                promotions.add(Json.obj("code", "INTERNAL_TRANSFER"));
                discount = call.store.coins.get(coin).get("withdraw_fee").getAsDouble();
            }
            return Json.obj("promotions", promotions, "total_discount_fee", discount);
        });
        api.route("POST", "/api/v1/accounts/wallets/withdraw", WalletRoutes::withdraw);
        api.route("POST", "/api/v1/accounts/wallet/withdraw/confirm-withdraw", WalletRoutes::confirmWithdraw);
        api.route("GET", "/api/v1/items/price-reference", call -> {
            call.account();
            String type = call.needQ("type").toLowerCase(Locale.ROOT);
            if (!type.equals("buy") && !type.equals("sell")) {
                throw new Api.Failure(400, "type must be buy or sell");
            }
            String coin = coin(call.store, call.needQ("coin_code"));
            String currency = call.needQ("currency_code").toUpperCase(Locale.ROOT);
            if (!call.store.currencies.containsKey(currency)) {
                throw new Api.Failure(400, "Unknown currency " + currency);
            }
            int roundTo = call.store.currencyRoundTo(currency);
            return Json.obj("rate", Json.round(call.store.fiatRate(coin, currency), roundTo), "round_to", roundTo,
                    "min_limit", OtcRoutes.minLimit(call.store, coin), "margin", 10.0);
        });
        api.route("GET", "/api/v1/user-price-reference", call -> {
            Store.Account account = call.account();
            String fiat = call.store.fiatOf(account);
            JsonArray list = new JsonArray();
            for (String coin : call.store.coins.keySet()) {
                list.add(Json.obj("rate", Json.round(call.store.fiatRate(coin, fiat), 8), "coin_code", coin,
                        "currency_code", fiat, "currency", Json.copy(call.store.currencies.get(fiat))));
            }
            return list;
        });
    }

    // ---------------------------------------------------------------- withdrawals

    private static Object withdraw(Api.Call call) throws IOException {
        Store.Account account = call.account();
        Store store = call.store;
        double amount = call.needNum("amount");
        String address = call.need("to_address");
        String coin = coin(store, call.need("coin_code"));
        String type = walletType(call.opt("wallet_type"), true);
        if (account.level < 1) {
            throw new Api.Failure(400, "Verify your e-mail and phone (level 1) before withdrawing");
        }
        if (account.advancePassword == null) {
            throw new Api.Failure(400, "Please set an advance password first");
        }
        JsonObject coinJson = store.coins.get(coin);
        long units = Json.units(amount);
        long minimum = Json.units(coinJson.get("min_amount").getAsDouble());
        if (units < minimum) {
            throw new Api.Failure(400, "The minimum withdrawal is " + Json.text(minimum) + " " + coin);
        }
        Store.Wallet target = store.walletByAddress(address);
        if (target != null && store.ownerOf(target) == account) {
            throw new Api.Failure(400, "This address is one of your own wallets; use a transfer instead");
        }
        if (target != null && !target.coin.equals(coin)) {
            throw new Api.Failure(400, "This address is a " + target.coin + " address");
        }
        if (target == null && address.length() < 20) {
            throw new Api.Failure(400, "The address is not a valid " + coin + " address");
        }
        long fee = Json.units(coinJson.get("withdraw_fee").getAsDouble());
        long discount = target != null ? fee : 0;
        Store.Wallet wallet = store.wallet(account, type, coin);
        if (units + fee - discount > wallet.available) {
            throw new Api.Failure(400, "Insufficient balance: " + Json.text(wallet.available) + " " + coin
                    + " available, " + Json.text(units + fee - discount) + " needed with the fee");
        }
        double btc = store.usdValue(coin, units) / store.usdPerCoin.get("BTC");
        double left = limitBtc(store, account) - usedBtc(store, account);
        if (btc > left + 1e-12) {
            throw new Api.Failure(400, "This withdrawal is above your 24 h limit (" + Json.round(Math.max(0, left), 8)
                    + " BTC left)");
        }
        Store.Withdrawal withdrawal = new Store.Withdrawal();
        withdrawal.id = store.nextId("WD-");
        withdrawal.account = account;
        withdrawal.wallet = wallet;
        withdrawal.amount = units;
        withdrawal.fee = fee;
        withdrawal.discount = discount;
        withdrawal.toAddress = address.trim();
        withdrawal.note = call.opt("note");
        withdrawal.memo = call.opt("memo");
        withdrawal.method = account.googleEnabled ? "GOOGLE" : "EMAIL";
        wallet.available -= units + fee - discount;
        wallet.locked += units + fee - discount;
        store.withdrawals.put(withdrawal.id, withdrawal);
        return withdrawalJson(withdrawal);
    }

    private static Object confirmWithdraw(Api.Call call) throws IOException {
        Store.Account account = call.account();
        Store store = call.store;
        String id = call.need("id");
        String code = call.need("authenticateCode");
        String password = call.need("advancePassword");
        Store.Withdrawal withdrawal = store.withdrawals.get(id);
        if (withdrawal == null || withdrawal.account != account) {
            throw new Api.Failure(404, "No withdrawal " + id);
        }
        if (!"NEW".equals(withdrawal.status)) {
            throw new Api.Failure(400, "Withdrawal " + id + " is " + withdrawal.status);
        }
        AccountRoutes.checkAdvancePassword(account, password);
        boolean codeOk = account.googleEnabled ? Store.authenticatorAccepts(account.googleSecret, code)
                : store.useCode("auth:" + account.id, code);
        if (!codeOk) {
            throw new Api.Failure(400, "The verification code is wrong or has expired");
        }
        long charged = withdrawal.amount + withdrawal.fee - withdrawal.discount;
        withdrawal.wallet.locked -= charged;
        withdrawal.status = "COMPLETED";
        Store.Wallet target = store.walletByAddress(withdrawal.toAddress);
        Store.WalletTx tx = store.record(account, withdrawal.wallet, "WITHDRAW", withdrawal.amount);
        tx.fee = withdrawal.fee - withdrawal.discount;
        tx.address = withdrawal.wallet.address;
        tx.toAddress = withdrawal.toAddress;
        tx.note = withdrawal.note;
        tx.tradeId = withdrawal.id;
        tx.txId = target != null ? "INTERNAL" : Store.hex(Store.sha256(withdrawal.id + withdrawal.toAddress)).substring(0, 40);
        if (target != null) {
            Store.Account receiver = store.ownerOf(target);
            target.available += withdrawal.amount;
            Store.WalletTx in = store.record(receiver, target, "DEPOSIT", withdrawal.amount);
            in.address = target.address;
            in.txId = "INTERNAL";
            in.note = "From " + account.displayName;
            store.notify(receiver, "You received " + Json.text(withdrawal.amount) + " " + target.coin + " from "
                    + account.displayName + ".");
            if ("EXCHANGE".equals(target.type)) {
                store.emitToAccount(receiver, "EVENT_USER_BALANCE", store.market.balances(receiver));
            }
        }
        if ("EXCHANGE".equals(withdrawal.wallet.type)) {
            store.emitToAccount(account, "EVENT_USER_BALANCE", store.market.balances(account));
        }
        store.notify(account, "Your withdrawal of " + Json.text(withdrawal.amount) + " " + withdrawal.wallet.coin
                + " was sent.");
        return "Withdrawal " + withdrawal.id + " completed";
    }

    private static JsonObject withdrawalJson(Store.Withdrawal withdrawal) {
        return Json.obj("id", withdrawal.id, "walletId", withdrawal.wallet.id, "amount", Json.amount(withdrawal.amount),
                "exchange_fee", Json.amount(withdrawal.fee - withdrawal.discount), "fee", Json.amount(withdrawal.fee),
                "receivedTime", withdrawal.created, "status", withdrawal.status, "note", withdrawal.note,
                "memo", withdrawal.memo, "authenticateCode", null, "advancePassword", null,
                "to_address", withdrawal.toAddress, "coin_code", withdrawal.wallet.coin,
                "authenticate_method", withdrawal.method, "blockHeight", 0L, "confirmation", 0L,
                "wallet_type", withdrawal.wallet.type);
    }

    /** Unconfirmed withdrawals older than the code lifetime give their locked amount back. */
    static void expireWithdrawals(Store store) {
        long before = System.currentTimeMillis() - store.codeLifetimeMillis;
        for (Store.Withdrawal withdrawal : store.withdrawals.values()) {
            if ("NEW".equals(withdrawal.status) && withdrawal.created < before) {
                long charged = withdrawal.amount + withdrawal.fee - withdrawal.discount;
                withdrawal.wallet.locked -= charged;
                withdrawal.wallet.available += charged;
                withdrawal.status = "CANCELED";
            }
        }
    }

    private static double limitBtc(Store store, Store.Account account) {
        return store.withdrawLimitBtc[Math.max(0, Math.min(account.level, store.withdrawLimitBtc.length - 1))];
    }

    /** BTC value of the withdrawals of the last 24 h (confirmed or waiting). */
    private static double usedBtc(Store store, Store.Account account) {
        long since = System.currentTimeMillis() - 86_400_000L;
        double usd = 0;
        for (Store.Withdrawal withdrawal : store.withdrawals.values()) {
            if (withdrawal.account == account && withdrawal.created >= since
                    && ("NEW".equals(withdrawal.status) || "COMPLETED".equals(withdrawal.status))) {
                usd += store.usdValue(withdrawal.wallet.coin, withdrawal.amount);
            }
        }
        return Json.round(usd / store.usdPerCoin.get("BTC"), 8);
    }

    // ---------------------------------------------------------------- views and filters

    static JsonObject walletJson(Store store, Store.Account account, Store.Wallet wallet, String fiat) {
        double usd = store.usdValue(wallet.coin, wallet.balance());
        JsonObject coin = store.coins.get(wallet.coin);
        return Json.obj("id", wallet.id, "coin", Json.copy(coin), "coin_code", wallet.coin, "coin_id",
                coin.get("id").getAsString(), "user_id", account.id, "available", Json.amount(wallet.available),
                "locked", Json.amount(wallet.locked), "adv_locked", Json.amount(wallet.advLocked),
                "balance", Json.amount(wallet.balance()), "address", wallet.address, "root_address", wallet.address,
                "fiat_amount", Json.round(usd * store.fiatPerUsd.getOrDefault(fiat, 1.0), store.currencyRoundTo(fiat)),
                "fiat_amount_btc", Json.round(usd / store.usdPerCoin.get("BTC"), 8),
                "is_transfer", transferable(store, wallet.coin), "wallet_type", wallet.type);
    }

    /** A coin can move between OTC and EXCHANGE when a coin pair trades it. */
    private static boolean transferable(Store store, String coin) {
        for (Market.Pair pair : store.market.pairs.values()) {
            if (pair.base.equals(coin) || pair.quote.equals(coin)) {
                return true;
            }
        }
        return false;
    }

    /** The account's wallet history, newest first. type "transfer" matches TRANSFER_IN and TRANSFER_OUT. */
    static List<Store.WalletTx> history(Store store, Store.Account account, String coin, String type, Double fromDate,
                                        Double toDate, List<String> statuses, String walletType) {
        List<Store.WalletTx> list = new ArrayList<>();
        String wanted = type == null ? null : type.trim().toUpperCase(Locale.ROOT).replace(' ', '_');
        for (Store.WalletTx tx : store.walletHistory) {
            if (!tx.accountId.equals(account.id)
                    || coin != null && !coin.equals(tx.coin)
                    || walletType != null && !walletType.equals(tx.walletType)
                    || wanted != null && !(tx.type.equals(wanted) || tx.type.startsWith(wanted + "_"))
                    || fromDate != null && tx.created < fromDate
                    || toDate != null && tx.created > Json.endOfDay(toDate)) {
                continue;
            }
            if (statuses != null && !statuses.isEmpty()) {
                boolean match = false;
                for (String status : statuses) {
                    match |= status.equalsIgnoreCase(tx.status);
                }
                if (!match) {
                    continue;
                }
            }
            list.add(tx);
        }
        list.sort(Comparator.comparingLong((Store.WalletTx tx) -> tx.created).reversed());
        return list;
    }

    /** TransactionRecord list. */
    static JsonArray records(Store store, List<Store.WalletTx> list) {
        JsonArray array = new JsonArray();
        for (Store.WalletTx tx : list) {
            array.add(Json.obj("coin", Json.copy(store.coins.get(tx.coin)), "amount", Json.text(tx.amount),
                    "price", tx.price, "status", tx.status, "created_at", tx.created, "updated_at", tx.updated,
                    "transaction_type", tx.type, "currency", tx.currency == null ? null : Json.copy(store.currencies.get(tx.currency)),
                    "note", tx.note, "address", tx.address, "to_address", tx.toAddress, "account", tx.counterpart,
                    "exchange_fee", Json.text(tx.fee), "trade_id", tx.tradeId, "tx_id", tx.txId, "is_owner", tx.owner,
                    "wallet_type", tx.walletType));
        }
        return array;
    }

    static String coin(Store store, String code) {
        String coin = code.trim().toUpperCase(Locale.ROOT);
        if (!store.coins.containsKey(coin)) {
            for (JsonObject json : store.coins.values()) {
                if (json.get("id").getAsString().equals(code.trim())) {
                    return json.get("code").getAsString();
                }
            }
            throw new Api.Failure(400, "Unknown coin " + code);
        }
        return coin;
    }

    /** "OTC" or "EXCHANGE"; null (both) when missing unless required (then OTC). */
    static String walletType(String value, boolean required) {
        if (value == null) {
            return required ? "OTC" : null;
        }
        String type = value.trim().toUpperCase(Locale.ROOT);
        if (!type.equals("OTC") && !type.equals("EXCHANGE")) {
            throw new Api.Failure(400, "walletType must be OTC or EXCHANGE");
        }
        return type;
    }

    /**
     * currencyCode: a fiat code sets the currency the wallets are valued in; the app also passes a coin code
     * there, which keeps only that coin's wallets (valued in the account's fiat).
     */
    private static String fiat(Api.Call call, Store.Account account) {
        String code = call.q("currencyCode");
        if (code == null || call.store.coins.containsKey(code.toUpperCase(Locale.ROOT))) {
            return call.store.fiatOf(account);
        }
        String fiat = code.toUpperCase(Locale.ROOT);
        if (!call.store.fiatPerUsd.containsKey(fiat)) {
            throw new Api.Failure(400, "Unknown currency " + code);
        }
        return fiat;
    }

    /** The account's wallets that the walletType and currencyCode filters of the request select. */
    private static List<Store.Wallet> selectedWallets(Api.Call call, Store.Account account) {
        String type = walletType(call.q("walletType"), false);
        String onlyCoin = coinFilter(call);
        List<Store.Wallet> selected = new ArrayList<>();
        for (Store.Wallet wallet : account.wallets.values()) {
            if ((type == null || type.equals(wallet.type)) && (onlyCoin == null || onlyCoin.equals(wallet.coin))) {
                selected.add(wallet);
            }
        }
        return selected;
    }

    private static String coinFilter(Api.Call call) {
        String code = call.q("currencyCode");
        return code != null && call.store.coins.containsKey(code.toUpperCase(Locale.ROOT)) ? code.toUpperCase(Locale.ROOT) : null;
    }
}
