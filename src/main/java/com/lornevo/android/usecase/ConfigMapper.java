package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.model2.response.ConfigResponse;

/**
 * Unwraps the ConfigResponse payload for fetchConfig. A null payload takes the c.d.b.i.a() branch
 * instead of being returned.
 */
final class ConfigMapper<T, R> implements b.a.d.g_2 {
    public static final ConfigMapper INSTANCE = new ConfigMapper();

    ConfigMapper() {
    }

    public final ConfigResponse map(ApiResponse<ConfigResponse> apiResponse) {
        c.d.b.i.b(apiResponse, "response");
        ConfigResponse data = apiResponse.getData();
        if (data == null) {
            c.d.b.i.a();
        }
        return data;
    }

    @Override
    public Object a(Object o) {
        return map((ApiResponse) o);
    }
}
