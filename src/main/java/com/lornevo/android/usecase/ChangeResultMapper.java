package com.lornevo.android.usecase;

import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Unwraps the AdRequestResponse payload of the password change reply. A null payload takes the
 * c.d.b.i.a() branch.
 */
final class ChangeResultMapper<T, R> implements b.a.d.g_2 {
    public static final ChangeResultMapper INSTANCE = new ChangeResultMapper();

    ChangeResultMapper() {
    }

    public final AdRequestResponse map(ApiResponse<AdRequestResponse> apiResponse) {
        c.d.b.i.b(apiResponse, "response");
        AdRequestResponse data = apiResponse.getData();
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
