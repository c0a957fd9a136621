package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Used by fetchAccount for getAccountAndTrades. Null data is routed to Intrinsics.throwNpe() before
 * returning, with no default.
 */
final class AccountUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<TraderProfile>, TraderProfile> {
    public static final AccountUnwrapper INSTANCE = new AccountUnwrapper();

    AccountUnwrapper() {
    }

    @Override
    public final TraderProfile apply(ApiResponse<TraderProfile> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        TraderProfile data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
