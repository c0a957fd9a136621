package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.UserRatingStats;

/**
 * Used by getTradingUserInfo. Null data is routed to Intrinsics.throwNpe() before returning, and no fallback
 * value is used.
 */
final class TradingUserInfoUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<UserRatingStats>, UserRatingStats> {
    public static final TradingUserInfoUnwrapper INSTANCE = new TradingUserInfoUnwrapper();

    TradingUserInfoUnwrapper() {
    }

    @Override
    public final UserRatingStats apply(ApiResponse<UserRatingStats> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        UserRatingStats data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
