/*
 * Turns a total-asset API reply into its payload for the Single built in fetchBalance. apply() is
 * the untyped entry RxJava calls; it casts the value and hands it to unwrap.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.TotalAssetResponse;

final class BalanceMapper<T, R> implements io.reactivex.functions.Function {
    public static final BalanceMapper INSTANCE = new BalanceMapper();

    BalanceMapper() {
    }

    /**
     * Returns the total-asset payload. Null data goes to Intrinsics.throwNpe() rather than to a default value.
     */
    public final TotalAssetResponse unwrap(ApiResponse<TotalAssetResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        TotalAssetResponse data = apiResponse.getData();
        if (data == null) {
            // The exception leaves through RxJava's map and becomes the error of the balance
            // Single, so the combine in observeWallet fails as well.
            Intrinsics.throwNpe();
        }
        return data;
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }
}
