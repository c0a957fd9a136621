package com.lornevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend's in-memory state: the catalogue (coins, currencies, countries with their payment methods),
 * accounts and their sessions, adverts, news, banners and registered devices. It starts from a small seed
 * of its own; every answer is computed from it.
 */
public final class Store {
    /** The newest app version the server knows; the app goes on only when it runs this one. */
    String latestVersion = "1.3.6";
    String appId = "com.intercoinx.android.cn";
    boolean exchangeReady = true;
    long verifyCodeExpireSeconds = 60;

    final Map<String, JsonObject> currencies = new LinkedHashMap<>();
    final Map<String, JsonObject> paymentMethods = new LinkedHashMap<>();
    final Map<String, JsonObject> countries = new LinkedHashMap<>();
    final Map<String, JsonObject> coins = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    final List<Advert> adverts = new ArrayList<>();
    final List<JsonObject> news = new ArrayList<>();
    final List<JsonObject> banners = new ArrayList<>();
    final Map<String, String> devices = new LinkedHashMap<>();

    /** A user of the exchange. */
    static final class Account {
        final String id = UUID.randomUUID().toString();
        String userCode;
        String email;
        String phone;
        String password;
        String displayName;
        String countryCode;
        int tradeCount;
        double ratings;
        int trusted;
        int level = 1;
        long created = System.currentTimeMillis();

        JsonObject trader(Store store) {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("user_code", userCode);
            json.addProperty("display_name", displayName);
            json.addProperty("trade_count", tradeCount);
            json.addProperty("ratings", ratings);
            json.addProperty("trusted", trusted);
            json.addProperty("level", level);
            json.addProperty("is_online", store.sessions.containsValue(id));
            JsonObject country = store.countries.get(countryCode);
            if (country != null) {
                json.add("currency", country.get("currency").deepCopy());
            }
            return json;
        }
    }

    /** An OTC advert: someone buys or sells a coin for a fiat currency. */
    static final class Advert {
        final String code;
        final String type;
        final String coin;
        final String currency;
        final Account owner;
        final double price;
        double quantity;
        boolean open = true;
        final long created;

        Advert(String code, String type, String coin, String currency, Account owner, double price, double quantity,
               long created) {
            this.code = code;
            this.type = type;
            this.coin = coin;
            this.currency = currency;
            this.owner = owner;
            this.price = price;
            this.quantity = quantity;
            this.created = created;
        }
    }

    Store() {
        currency("USD", "US Dollar", "$", 2);
        currency("EUR", "Euro", "€", 2);
        paymentMethod("BANK_TRANSFER", "Bank transfer", 1);
        paymentMethod("CASH", "Cash deposit", 2);
        paymentMethod("CARD", "Card payment", 3);
        country("US", "United States", "+1", "USD", "BANK_TRANSFER", "CARD");
        country("DE", "Germany", "+49", "EUR", "BANK_TRANSFER", "CASH");
        coin("BTC", "Bitcoin", 8, 0.0005);
        coin("ETH", "Ethereum", 6, 0.005);
        coin("USDT", "Tether", 2, 1.0);

        Account ann = account("ann@example.com", "Ann", "US", 42, 4.8);
        Account bob = account("bob@example.com", "Bob", "DE", 17, 4.5);
        Account cid = account("cid@example.com", "Cid", "US", 5, 4.0);
        long now = System.currentTimeMillis();
        adverts.add(new Advert("ADV-1001", "SELL", "BTC", "USD", ann, 42000, 0.8, now - 3_600_000));
        adverts.add(new Advert("ADV-1002", "BUY", "BTC", "USD", bob, 41800, 0.5, now - 2_400_000));
        adverts.add(new Advert("ADV-1003", "SELL", "ETH", "EUR", bob, 2900, 4, now - 1_200_000));
        adverts.add(new Advert("ADV-1004", "BUY", "USDT", "USD", cid, 1.01, 900, now - 600_000));

        news("NEWS-1", "Ann", "New coin pairs listed", "ETH/USDT and BTC/USDT can now be traded.", now - 86_400_000);
        news("NEWS-2", "Bob", "Maintenance finished", "Deposits and withdrawals run again.", now - 7_200_000);
        banner("BANNER-1", "banner-1");
        banner("BANNER-2", "banner-2");
    }

    private void currency(String code, String name, String symbol, int roundTo) {
        JsonObject json = new JsonObject();
        json.addProperty("id", "cur-" + code.toLowerCase());
        json.addProperty("name", name);
        json.addProperty("code", code);
        json.addProperty("symbol", symbol);
        json.addProperty("round_to", roundTo);
        currencies.put(code, json);
    }

    private void paymentMethod(String code, String name, int type) {
        JsonObject json = new JsonObject();
        json.addProperty("id", "pm-" + code.toLowerCase());
        json.addProperty("code", code);
        json.addProperty("name", name);
        json.addProperty("type", type);
        json.addProperty("active", true);
        paymentMethods.put(code, json);
    }

    private void country(String code, String name, String phoneCode, String currency, String... methods) {
        JsonObject json = new JsonObject();
        json.addProperty("id", "cty-" + code.toLowerCase());
        json.addProperty("code", code);
        json.addProperty("name", name);
        json.addProperty("phone_code", phoneCode);
        json.add("currency", currencies.get(currency).deepCopy());
        JsonArray list = new JsonArray();
        for (String method : methods) {
            list.add(paymentMethods.get(method).deepCopy());
        }
        json.add("payment_method", list);
        countries.put(code, json);
    }

    private void coin(String code, String name, int roundTo, double withdrawFee) {
        JsonObject json = new JsonObject();
        json.addProperty("id", "coin-" + code.toLowerCase());
        json.addProperty("code", code);
        json.addProperty("symbol", code);
        json.addProperty("name", name);
        json.addProperty("type", "CRYPTO");
        json.addProperty("deposit_fee", 0.0);
        json.addProperty("withdraw_fee", withdrawFee);
        json.addProperty("trading_fee", 0.001);
        json.addProperty("address_extended", false);
        json.addProperty("min_amount", withdrawFee * 2);
        json.addProperty("max_confirmation", 3.0);
        json.addProperty("is_round_to", roundTo);
        json.addProperty("enable", true);
        json.addProperty("is_ready", true);
        coins.put(code, json);
    }

    Account account(String email, String displayName, String countryCode, int tradeCount, double ratings) {
        Account account = new Account();
        account.email = email;
        account.displayName = displayName;
        account.countryCode = countryCode;
        account.tradeCount = tradeCount;
        account.ratings = ratings;
        account.userCode = "U" + (1000 + accounts.size());
        account.password = UUID.randomUUID().toString();
        accounts.put(account.id, account);
        return account;
    }

    private void news(String code, String author, String title, String content, long createdAt) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("created_by", author);
        json.addProperty("created_at", createdAt);
        json.addProperty("title", title);
        json.addProperty("content", content);
        json.addProperty("image_url", "/images/" + code.toLowerCase() + ".png");
        news.add(json);
    }

    private void banner(String code, String image) {
        JsonObject json = new JsonObject();
        json.addProperty("content_code", code);
        json.addProperty("image_url", "/images/" + image + ".png");
        banners.add(json);
    }

    Account accountForToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : accounts.get(id);
    }

    JsonObject advertJson(Advert advert) {
        JsonObject json = new JsonObject();
        json.addProperty("advs_code", advert.code);
        json.addProperty("type", advert.type);
        json.add("coin", coins.get(advert.coin));
        json.add("currency", currencies.get(advert.currency));
        json.add("account", advert.owner.trader(this));
        json.addProperty("price", advert.price);
        json.addProperty("verified", advert.owner.level > 1);
        json.addProperty("trusted", advert.owner.trusted > 0);
        return json;
    }
}
