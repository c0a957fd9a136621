package com.lornevo.android.usecase;

import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Used by fetchAccount for getAccountAndTrades. Null data is routed to c.d.b.i.a() before
 * returning, with no default.
 */
final class AccountUnwrapper<T, R> implements b.a.d.g_2<ApiResponse<TraderProfile>, TraderProfile> {
    public static final AccountUnwrapper INSTANCE = new AccountUnwrapper();

    AccountUnwrapper() {
    }

    @Override
    public final TraderProfile a(ApiResponse<TraderProfile> apiResponse) {
        c.d.b.i.b(apiResponse, "response");
        TraderProfile data = apiResponse.getData();
        if (data == null) {
            c.d.b.i.a();
        }
        return data;
    }
}
