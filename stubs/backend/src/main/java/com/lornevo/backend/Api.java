package com.lornevo.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The REST side: routes each METHOD + path of the four services to a handler and wraps what it returns in
 * the app's envelope {code, message, data, status, result}. A handler that fails throws Failure, which
 * becomes the envelope's code and message.
 */
final class Api extends HttpServlet {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    interface Handler {
        Object handle(Call call) throws IOException;
    }

    /** A handler's answer sent as it is (e.g. a stored file), not wrapped in the envelope. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: path parameters, query, headers, JSON body and the signed-in account, if any. */
    static final class Call {
        final String method;
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        final HttpServletRequest request;
        final Store store;
        private JsonObject body;
        private byte[] raw;

        Call(String method, HttpServletRequest request, Store store) {
            this.method = method;
            this.request = request;
            this.store = store;
        }

        String header(String name) {
            return request.getHeader(name);
        }

        byte[] raw() throws IOException {
            if (raw == null) {
                try (InputStream in = request.getInputStream()) {
                    raw = in.readAllBytes();
                }
            }
            return raw;
        }

        JsonObject body() throws IOException {
            if (body == null) {
                String text = new String(raw(), StandardCharsets.UTF_8).trim();
                JsonElement parsed = text.isEmpty() ? null : new JsonParser().parse(text);
                body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            }
            return body;
        }

        String str(String key) throws IOException {
            JsonElement value = body().get(key);
            return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
        }

        /** The body key's value, trimmed, or null when missing or blank. */
        String opt(String key) throws IOException {
            String value = str(key);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }

        /** Like opt, but a missing value is refused with code 400. */
        String need(String key) throws IOException {
            String value = opt(key);
            if (value == null) {
                throw new Failure(400, key + " is required");
            }
            return value;
        }

        /** A number of the body (a JSON number or a numeric string), or null. */
        Double num(String key) throws IOException {
            String value = opt(key);
            if (value == null) {
                return null;
            }
            try {
                double number = Double.parseDouble(value);
                if (Double.isNaN(number) || Double.isInfinite(number)) {
                    throw new NumberFormatException();
                }
                return number;
            } catch (NumberFormatException e) {
                throw new Failure(400, key + " must be a number");
            }
        }

        double needNum(String key) throws IOException {
            Double value = num(key);
            if (value == null) {
                throw new Failure(400, key + " is required");
            }
            return value;
        }

        /** A long of the body (exchange amounts in 1e-8 units), or null. */
        Long lng(String key) throws IOException {
            String value = opt(key);
            if (value == null) {
                return null;
            }
            try {
                return new java.math.BigDecimal(value).longValueExact();
            } catch (NumberFormatException | ArithmeticException e) {
                throw new Failure(400, key + " must be a whole number");
            }
        }

        Boolean bool(String key) throws IOException {
            String value = opt(key);
            if (value == null) {
                return null;
            }
            if (value.equalsIgnoreCase("true") || value.equals("1")) {
                return true;
            }
            if (value.equalsIgnoreCase("false") || value.equals("0")) {
                return false;
            }
            throw new Failure(400, key + " must be true or false");
        }

        /** A list of strings of the body (a JSON array, or one string); empty when missing. */
        List<String> strings(String key) throws IOException {
            List<String> list = new ArrayList<>();
            JsonElement value = body().get(key);
            if (value == null || value.isJsonNull()) {
                return list;
            }
            if (value.isJsonArray()) {
                for (JsonElement item : value.getAsJsonArray()) {
                    if (item.isJsonPrimitive() && !item.getAsString().trim().isEmpty()) {
                        list.add(item.getAsString().trim());
                    }
                }
            } else if (value.isJsonPrimitive() && !value.getAsString().trim().isEmpty()) {
                list.add(value.getAsString().trim());
            }
            return list;
        }

        /** A query parameter, or null when missing or blank. */
        String q(String name) {
            String value = query.get(name);
            return value == null || value.trim().isEmpty() || value.equals("null") ? null : value.trim();
        }

        String needQ(String name) {
            String value = q(name);
            if (value == null) {
                throw new Failure(400, name + " is required");
            }
            return value;
        }

        Long qLong(String name) {
            String value = q(name);
            if (value == null) {
                return null;
            }
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw new Failure(400, name + " must be a whole number");
            }
        }

        /** The signed-in account when a known token is sent, else null (for calls that guests may make too). */
        Store.Account viewer() {
            return store.accountForToken(token());
        }

        /** The session token from X-Access-Token or "Authorization: Bearer ...". */
        String token() {
            String token = header("X-Access-Token");
            String auth = header("Authorization");
            if ((token == null || token.isEmpty()) && auth != null && auth.startsWith("Bearer ")) {
                token = auth.substring("Bearer ".length());
            }
            return token == null || token.isEmpty() ? null : token;
        }

        /** The signed-in account; a missing or unknown token is refused with code 401. */
        Store.Account account() {
            Store.Account account = viewer();
            if (account == null) {
                throw new Failure(401, "Token expired, please log in again");
            }
            return account;
        }

        /** The signed-in account, or null for a guest; a token that is sent but unknown is refused with 401. */
        Store.Account optionalAccount() {
            Store.Account account = viewer();
            if (account == null && token() != null) {
                throw new Failure(401, "Token expired, please log in again");
            }
            return account;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder("^");
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last))).append("$");
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    Api(Store store) {
        this.store = store;
        Routes.install(this);
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String path = request.getRequestURI().replaceAll("/{2,}", "/");
        Call call = new Call(request.getMethod(), request, store);
        if (request.getQueryString() != null) {
            for (String pair : request.getQueryString().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    call.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        JsonObject envelope = new JsonObject();
        int status = 200;
        List<Store.Event> events = new ArrayList<>();
        Route found = null;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(call.method) && m.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    call.path.put(route.names.get(i), decode(m.group(i + 1)));
                }
                found = route;
                break;
            }
        }
        if (found == null) {
            status = 404;
            envelope.addProperty("code", 404);
            envelope.addProperty("message", "No such endpoint: " + call.method + " " + path);
        } else {
            try {
                Object data;
                synchronized (store) {
                    try {
                        store.tick();
                        data = found.handler.handle(call);
                    } finally {
                        events = store.drainEvents();
                    }
                }
                if (data instanceof Raw) {
                    Raw raw = (Raw) data;
                    response.setStatus(200);
                    response.setContentType(raw.contentType);
                    response.setContentLength(raw.bytes.length);
                    try (OutputStream out = response.getOutputStream()) {
                        out.write(raw.bytes);
                    }
                    return;
                }
                JsonElement json = data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data);
                envelope.addProperty("code", 200);
                // the app reads "success" as the message of a successful answer (e-mail/phone binding)
                envelope.addProperty("message", "success");
                envelope.add("data", json);
                envelope.add("result", json);
                envelope.addProperty("status", 200);
            } catch (Failure failure) {
                envelope.addProperty("code", failure.code);
                envelope.addProperty("message", failure.getMessage());
                envelope.addProperty("status", failure.code);
            } catch (RuntimeException e) {
                e.printStackTrace();
                envelope.addProperty("code", 500);
                envelope.addProperty("message", "Server error: " + e);
                envelope.addProperty("status", 500);
            }
        }
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        response.setStatus(status);
        response.setContentType("application/json; charset=utf-8");
        response.setContentLength(bytes.length);
        try (OutputStream out = response.getOutputStream()) {
            out.write(bytes);
        }
        // socket events of the call go out once its answer has
        if (store.sink != null && !events.isEmpty()) {
            store.sink.accept(events);
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
