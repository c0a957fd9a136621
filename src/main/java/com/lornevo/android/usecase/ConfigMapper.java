package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.Country;

/**
 * Unwraps the authenticator secret (Country) payload for fetchConfig. A null payload takes the
 * Intrinsics.throwNpe() branch instead of being returned.
 */
final class ConfigMapper<T, R> implements io.reactivex.functions.Function {
    public static final ConfigMapper INSTANCE = new ConfigMapper();

    ConfigMapper() {
    }

    public final Country map(ApiResponse<Country> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        Country data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }

    @Override
    public Object apply(Object o) {
        return map((ApiResponse) o);
    }
}
