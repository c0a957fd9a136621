package com.lornevo.android.usecase;

import c.d.b.i;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.TotalAssetResponse;

final class BalanceMapper<T, R> implements b.a.d.g_2 {
    public static final BalanceMapper INSTANCE = new BalanceMapper();

    BalanceMapper() {
    }

    /**
     * Returns the total-asset payload. Null data goes to i.a() rather than to a default value.
     */
    public final TotalAssetResponse unwrap(ApiResponse<TotalAssetResponse> apiResponse) {
        i.b(apiResponse, "response");
        TotalAssetResponse data = apiResponse.getData();
        if (data == null) {
            i.a();
        }
        return data;
    }

    @Override
    public Object a(Object value) {
        return unwrap((ApiResponse) value);
    }
}
