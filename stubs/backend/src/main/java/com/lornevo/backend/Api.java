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
            return value == null || value.isJsonNull() ? null : value.getAsString();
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
            Store.Account account = store.accountForToken(token());
            if (account == null) {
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
                    data = found.handler.handle(call);
                }
                JsonElement json = data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data);
                envelope.addProperty("code", 200);
                envelope.addProperty("message", "OK");
                envelope.add("data", json);
                envelope.add("result", json);
                envelope.addProperty("status", 200);
            } catch (Failure failure) {
                envelope.addProperty("code", failure.code);
                envelope.addProperty("message", failure.getMessage());
                envelope.addProperty("status", failure.code);
            }
        }
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        response.setStatus(status);
        response.setContentType("application/json; charset=utf-8");
        response.setContentLength(bytes.length);
        try (OutputStream out = response.getOutputStream()) {
            out.write(bytes);
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
