/*
 * Unwraps the CoinInfoResponse payload from an ApiResponse for getCoinInfo.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.CoinInfoResponse;

import io.reactivex.functions.Function;

final class CoinPairMapper implements Function<ApiResponse<CoinInfoResponse>, CoinInfoResponse> {
    public static final CoinPairMapper INSTANCE = new CoinPairMapper();

    CoinPairMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final CoinInfoResponse apply(ApiResponse<CoinInfoResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // Unlike SymbolMapper, there is no default: a null data field makes the map step emit an
        // error.
        return apiResponse.getData();
    }
}
