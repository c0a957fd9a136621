/*
 * Builds a new lenient Gson on every call and registers PayMethodDeserializer for PaymentMethod
 * unless the caller passes PaymentMethod.class itself.
 */
package com.lornevo.android.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lornevo.android.data.model2.PaymentMethod;
import com.lornevo.android.data.adapter.PayMethodDeserializer;

import java.lang.reflect.Type;

public final class GsonFactory {

    private GsonFactory() {}

    public final Gson createGson(Class<?> exClazz) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();

        // Passing PaymentMethod.class leaves that type on Gson's default mapping; any other class,
        // null included, gets the custom deserializer.
        if (!PaymentMethod.class.equals(exClazz)) {
            gsonBuilder.registerTypeAdapter((Type) PaymentMethod.class, new PayMethodDeserializer());
        }

        com.google.gson.Gson g = gsonBuilder.create();

        return g;
    }

    public static final GsonFactory instance = new GsonFactory();
}
