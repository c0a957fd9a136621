package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.response.ApiResponse;

/**
 * Same body as AccountUnwrapper, but used by getAccount. Null data is routed to Intrinsics.throwNpe() with
 * no default.
 */
final class AccountUnwrapperAlt<T, R> implements io.reactivex.functions.Function<ApiResponse<TraderProfile>, TraderProfile> {
    public static final AccountUnwrapperAlt INSTANCE = new AccountUnwrapperAlt();

    AccountUnwrapperAlt() {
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
