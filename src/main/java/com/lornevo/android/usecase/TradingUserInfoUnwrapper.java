package com.lornevo.android.usecase;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.UserRatingStats;

/**
 * Used by getTradingUserInfo. Null data is routed to c.d.b.i.a() before returning, and no fallback
 * value is used.
 */
final class TradingUserInfoUnwrapper<T, R> implements b.a.d.g_2<ApiResponse<UserRatingStats>, UserRatingStats> {
    public static final TradingUserInfoUnwrapper INSTANCE = new TradingUserInfoUnwrapper();

    TradingUserInfoUnwrapper() {
    }

    @Override
    public final UserRatingStats a(ApiResponse<UserRatingStats> apiResponse) {
        c.d.b.i.b(apiResponse, "response");
        UserRatingStats data = apiResponse.getData();
        if (data == null) {
            c.d.b.i.a();
        }
        return data;
    }
}
