package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.model2.response.ConfigResponse;

/**
 * Unwraps the ConfigResponse payload for fetchConfig. A null payload takes the Intrinsics.throwNpe() branch
 * instead of being returned.
 */
final class ConfigMapper<T, R> implements io.reactivex.functions.Function {
    public static final ConfigMapper INSTANCE = new ConfigMapper();

    ConfigMapper() {
    }

    public final ConfigResponse map(ApiResponse<ConfigResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        ConfigResponse data = apiResponse.getData();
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
