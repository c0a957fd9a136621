package com.lornevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Notifications (made by events: trades, transfers received, security changes, ...), news articles, help
 * texts, ticket types and support requests.
 */
final class InfoRoutes {
    private InfoRoutes() {
    }

    static void install(Api api) {
        api.route("GET", "/api/v1/account/notification/all", call -> {
            Store.Account account = call.account();
            List<Store.Notification> list = new ArrayList<>();
            for (Store.Notification notification : call.store.notifications) {
                if (notification.accountId.equals(account.id)) {
                    list.add(notification);
                }
            }
            list.sort(Comparator.comparingLong((Store.Notification n) -> n.created).reversed());
            JsonArray array = new JsonArray();
            list.forEach(n -> array.add(notificationJson(n)));
            return array;
        });
        api.route("POST", "/api/v1/account/notification/has-read", call -> {
            Store.Account account = call.account();
            String id = call.need("message_id");
            for (Store.Notification notification : call.store.notifications) {
                if (notification.id.equals(id) && notification.accountId.equals(account.id)) {
                    notification.read = true;
                    return notificationJson(notification);
                }
            }
            throw new Api.Failure(404, "No notification " + id);
        });
        api.route("POST", "/api/v1/account/notification/has-read/all", call -> {
            Store.Account account = call.account();
            String code = call.opt("user_code");
            if (code != null && !code.equals(account.userCode)) {
                throw new Api.Failure(403, "user_code is not the signed-in account");
            }
            int marked = 0;
            for (Store.Notification notification : call.store.notifications) {
                if (notification.accountId.equals(account.id) && !notification.read) {
                    notification.read = true;
                    marked++;
                }
            }
            return Json.obj("user_code", account.userCode, "marked", marked);
        });
        api.route("GET", "/api/v1/news/{code_news}", call -> {
            String code = call.path.get("code_news");
            JsonObject found = null;
            JsonArray related = new JsonArray();
            for (JsonObject copy : Routes.newsNewestFirst(call)) {
                if (copy.get("code").getAsString().equals(code)) {
                    found = copy;
                } else if (related.size() < 5) {
                    related.add(copy);
                }
            }
            if (found == null) {
                throw new Api.Failure(404, "No news " + code);
            }
            return Json.obj("data_news", found, "related", related);
        });
        api.route("GET", "/api/v1/help", call -> {
            String type = call.needQ("type");
            JsonArray list = new JsonArray();
            boolean known = false;
            for (JsonObject topic : call.store.helpTopics) {
                if (topic.get("type").getAsString().equalsIgnoreCase(type)) {
                    known = true;
                    list.add(Json.obj("title", topic.get("title"), "content", topic.get("content"), "group", topic.get("group")));
                }
            }
            if (!known) {
                throw new Api.Failure(400, "type must be FAQs or Terms");
            }
            return list;
        });
        api.route("GET", "/api/v1/help/ticket", call -> {
            String type = call.q("type");
            JsonArray list = new JsonArray();
            for (JsonObject ticket : call.store.ticketTypes) {
                if (type == null || ticket.get("category").getAsString().equalsIgnoreCase(type)) {
                    list.add(ticket.deepCopy());
                }
            }
            if (list.size() == 0) {
                throw new Api.Failure(400, "Unknown ticket category " + type);
            }
            return list;
        });
        api.route("POST", "/api/v1/help/send-request", call -> {
            Store store = call.store;
            Store.Account account = call.optionalAccount();
            String code = call.need("ticketCode");
            String body = call.need("body");
            String email = call.opt("accountEmail");
            String subject = call.opt("subject");
            List<String> files = call.strings("attachFile");
            String tradeId = call.opt("transactionCode");
            JsonObject type = null;
            for (JsonObject ticket : store.ticketTypes) {
                if (ticket.get("code").getAsString().equals(code)) {
                    type = ticket;
                }
            }
            if (type == null) {
                throw new Api.Failure(400, "Unknown ticket type " + code);
            }
            if (type.get("required_login").getAsBoolean() && account == null) {
                throw new Api.Failure(401, "Please log in to send this request");
            }
            if (type.get("required_attachments").getAsBoolean() && files.isEmpty()) {
                throw new Api.Failure(400, "attachFile is required for this request");
            }
            if (email == null && account != null) {
                email = account.email;
            }
            if (email == null || !email.contains("@")) {
                throw new Api.Failure(400, "accountEmail is required");
            }
            if (tradeId != null) {
                Store.Trade trade = OtcRoutes.trade(store, tradeId);
                if (trade == null || account == null || !trade.involves(account)) {
                    throw new Api.Failure(404, "No trade " + tradeId);
                }
            }
            Store.Ticket ticket = new Store.Ticket();
            ticket.id = store.nextId("TCK-");
            ticket.code = code;
            ticket.subject = subject != null ? subject : type.get("name").getAsString();
            ticket.body = body;
            ticket.transactionCode = tradeId;
            ticket.attachments.addAll(files);
            store.tickets.add(ticket);
            if (account != null) {
                store.notify(account, "We received your request " + ticket.id + " (" + ticket.subject + ").");
            }
            return ticket.id;
        });
    }

    private static JsonObject notificationJson(Store.Notification notification) {
        return Json.obj("id", notification.id, "created_at", notification.created, "content_text", notification.text,
                "has_read", notification.read);
    }
}
