package com.lornevo.android.usecase;

import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Same body as AccountUnwrapper, but used by getAccount. Null data is routed to c.d.b.i.a() with
 * no default.
 */
final class AccountUnwrapperAlt<T, R> implements b.a.d.g_2<ApiResponse<TraderProfile>, TraderProfile> {
    public static final AccountUnwrapperAlt INSTANCE = new AccountUnwrapperAlt();

    AccountUnwrapperAlt() {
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
