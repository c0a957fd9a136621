package com.lornevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The REST endpoints, grouped by area; each computes its answer from the Store. This class holds the start
 * and guest-home calls; the others are in AccountRoutes (accounts, sessions, security, relationships),
 * WalletRoutes, OtcRoutes (adverts and OTC trades), ExchangeRoutes (market and order services), InfoRoutes
 * (notifications, news, help) and FileRoutes (uploads).
 */
final class Routes {
    private Routes() {
    }

    static void install(Api api) {
        home(api);
        AccountRoutes.install(api);
        WalletRoutes.install(api);
        OtcRoutes.install(api);
        ExchangeRoutes.install(api);
        InfoRoutes.install(api);
        FileRoutes.install(api);
    }

    /** App start and the guest home: version gate, home config, master data, banners, news, adverts, top traders. */
    private static void home(Api api) {
        api.route("GET", "/api/v1/opt/mobileapp/version/{platform}", call -> {
            if (!"android".equals(call.path.get("platform"))) {
                throw new Api.Failure(404, "Unknown platform " + call.path.get("platform"));
            }
            JsonObject version = new JsonObject();
            version.addProperty("lastVersion", call.store.latestVersion);
            version.addProperty("appId", call.store.appId);
            return version;
        });
        api.route("GET", "/api/v1/home/config", call -> {
            JsonObject config = new JsonObject();
            config.addProperty("expire_time_verify_code", call.store.verifyCodeExpireSeconds);
            config.addProperty("server_exchange_is_ready", call.store.exchangeReady);
            JsonArray explorers = new JsonArray();
            for (String coin : call.store.coins.keySet()) {
                JsonObject explorer = new JsonObject();
                explorer.addProperty("coin", coin);
                explorer.addProperty("value", baseUrl(call) + "/explorer/" + coin.toLowerCase() + "/tx/");
                explorers.add(explorer);
            }
            config.add("tx_id", explorers);
            return config;
        });
        api.route("GET", "/api/v1/exchange/data-master", call -> {
            JsonObject master = new JsonObject();
            master.add("coin", array(call.store.coins.values()));
            master.add("country", array(call.store.countries.values()));
            master.add("currency", array(call.store.currencies.values()));
            return master;
        });
        api.route("GET", "/api/v1/home/banners", call -> {
            JsonArray banners = new JsonArray();
            for (JsonObject banner : call.store.banners) {
                JsonObject copy = banner.deepCopy();
                copy.addProperty("image_url", baseUrl(call) + banner.get("image_url").getAsString());
                banners.add(copy);
            }
            return banners;
        });
        api.route("GET", "/api/v1/news", call -> {
            JsonArray notices = new JsonArray();
            newsNewestFirst(call).forEach(notices::add);
            JsonObject page = new JsonObject();
            page.add("data", notices);
            JsonArray pages = new JsonArray();
            pages.add(page);
            return pages;
        });
        api.route("GET", "/api/v1/home/latest-advertisement", call -> {
            JsonArray list = new JsonArray();
            Store.Account viewer = call.viewer();
            call.store.adverts.stream().filter(a -> a.open && a.volume > 0 && OtcRoutes.visibleTo(call.store, a, viewer))
                    .sorted(Comparator.comparingLong((Store.Advert a) -> a.created).reversed())
                    .limit(10).forEach(a -> list.add(call.store.advertJson(a, viewer)));
            return list;
        });
        api.route("GET", "/api/v1/home/top", call -> {
            JsonObject top = new JsonObject();
            top.add("buyer", topTraders(call.store, "buy"));
            top.add("seller", topTraders(call.store, "sell"));
            top.addProperty("last_time", System.currentTimeMillis());
            return top;
        });
        api.route("POST", "/api/v1/accounts/sessions/register-device", call -> {
            String token = call.str("deviceToken");
            if (token == null || token.isEmpty()) {
                throw new Api.Failure(400, "deviceToken is required");
            }
            String type = call.str("deviceType");
            call.store.devices.put(token, type == null ? "android" : type);
            JsonObject device = new JsonObject();
            device.addProperty("deviceToken", token);
            device.addProperty("deviceType", call.store.devices.get(token));
            return device;
        });
    }

    /** Open adverts of one side, totalled per trader and coin, largest first. */
    private static JsonArray topTraders(Store store, String side) {
        Map<String, JsonObject> totals = new LinkedHashMap<>();
        for (Store.Advert advert : store.adverts) {
            if (!advert.open || !side.equals(advert.type)) {
                continue;
            }
            String key = advert.owner.id + "/" + advert.coin;
            JsonObject entry = totals.get(key);
            if (entry == null) {
                entry = new JsonObject();
                entry.add("account", advert.owner.trader(store));
                entry.addProperty("coin_code", advert.coin);
                entry.addProperty("total_quantity", 0.0);
                totals.put(key, entry);
            }
            entry.addProperty("total_quantity", entry.get("total_quantity").getAsDouble() + Json.amount(advert.volume));
        }
        List<JsonObject> sorted = new ArrayList<>(totals.values());
        sorted.sort(Comparator.comparingDouble((JsonObject e) -> e.get("total_quantity").getAsDouble()).reversed());
        return array(sorted);
    }

    static JsonArray array(Iterable<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item.deepCopy());
        }
        return array;
    }

    /** Copies of the news, newest first, with their image paths made full URLs of this server. */
    static List<JsonObject> newsNewestFirst(Api.Call call) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonObject notice : call.store.news) {
            JsonObject copy = notice.deepCopy();
            copy.addProperty("image_url", baseUrl(call) + notice.get("image_url").getAsString());
            sorted.add(copy);
        }
        sorted.sort(Comparator.comparingLong((JsonObject n) -> n.get("created_at").getAsLong()).reversed());
        return sorted;
    }

    static String baseUrl(Api.Call call) {
        return "http://" + call.header("Host");
    }
}
