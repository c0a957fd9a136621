package com.lornevo.android.usecase;

import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Maps an ad request response to its payload. Null data goes to c.d.b.i.a() first, and no fallback
 * value is substituted.
 */
final class AdRequestUnwrapper<T, R> implements b.a.d.g_2<ApiResponse<AdRequestResponse>, AdRequestResponse> {
    public static final AdRequestUnwrapper INSTANCE = new AdRequestUnwrapper();

    AdRequestUnwrapper() {
    }

    @Override
    public final AdRequestResponse a(ApiResponse<AdRequestResponse> apiResponse) {
        c.d.b.i.b(apiResponse, "response");
        AdRequestResponse data = apiResponse.getData();
        if (data == null) {
            c.d.b.i.a();
        }
        return data;
    }
}
