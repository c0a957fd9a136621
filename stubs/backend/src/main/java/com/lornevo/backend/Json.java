package com.lornevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Small helpers to build the JSON answers and to convert amounts kept in 1e-8 units. */
final class Json {
    /** Amounts (balances, coin quantities, exchange prices) are kept as longs of 1e-8, as the market API sends them. */
    static final long UNIT = 100_000_000L;

    private Json() {
    }

    /** obj("a", 1, "b", "x", "c", null, ...) : numbers, strings, booleans, JSON elements and null. */
    static JsonObject obj(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            json.add((String) pairs[i], value(pairs[i + 1]));
        }
        return json;
    }

    static JsonElement value(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(value.toString());
    }

    static JsonArray array(Iterable<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            array.add(value(item));
        }
        return array;
    }

    static JsonElement copy(JsonObject json) {
        return json == null ? JsonNull.INSTANCE : json.deepCopy();
    }

    /** 0.5 -> 50000000 */
    static long units(double amount) {
        return BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(UNIT)).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /** 50000000 -> 0.5 */
    static double amount(long units) {
        return BigDecimal.valueOf(units).divide(BigDecimal.valueOf(UNIT)).doubleValue();
    }

    /** price (units) x quantity (units) -> total (units), rounded down. */
    static long total(long price, long quantity) {
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(quantity))
                .divide(BigDecimal.valueOf(UNIT), 0, RoundingMode.DOWN).longValue();
    }

    /** A plain decimal text of units, e.g. 50000000 -> "0.5". */
    static String text(long units) {
        return BigDecimal.valueOf(units).divide(BigDecimal.valueOf(UNIT)).stripTrailingZeros().toPlainString();
    }

    /** A "to" date: a date without a time of day (midnight UTC) stands for the whole of that day. */
    static double endOfDay(double time) {
        return time + (time % 86_400_000L == 0 ? 86_399_999L : 0);
    }

    static double round(double value, int digits) {
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }
}
