/*
 * OkHttp interceptor that copies each outgoing request, sets its Accept-Language header to a code
 * from LanguageCodeProvider, and passes the copy down the chain. The code is computed on the first
 * intercept call for each interceptor instance and then cached by the Lazy, so a later change of
 * default locale is not seen by that instance.
 */
package com.lornevo.android.data.interceptor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

// Adds the Accept-Language header, derived once from the default locale, to every request.
public final class AcceptLanguageInterceptor implements Interceptor {
    /**
     * Kotlin reflection descriptor for the delegated language property; getLanguage reads entry 0
     * but returns the Lazy's value.
     */
    static final KProperty[] propertyRefs = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AcceptLanguageInterceptor.class), "language", "getLanguage()Ljava/lang/String;"))};
    private final Lazy language = LazyKt.lazy(LanguageCodeProvider.instance);

    private final String getLanguage() {
        Lazy lazyLanguage = this.language;
        KProperty property = propertyRefs[0];
        return (String) lazyLanguage.getValue();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces any Accept-Language value already on the request instead of adding a
        // second one.
        requestBuilder.header("Accept-Language", this.getLanguage());
        Response response = chain.proceed(requestBuilder.build());
        return response;
    }
}
