/*
 * Unwraps the exchange-info payload for getSystemInfo, whose output getCoinPairInfo narrows
 * further with AccountBalancesMapper.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.CoinPairInfoResponse;

import io.reactivex.functions.Function;

final class SystemInfoMapper implements Function<ApiResponse<CoinPairInfoResponse>, CoinPairInfoResponse> {
    public static final SystemInfoMapper INSTANCE = new SystemInfoMapper();

    SystemInfoMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final CoinPairInfoResponse apply(ApiResponse<CoinPairInfoResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // A null payload errors this Single and, through combineLatest, getCoinPairInfo's stream
        // as well, since no default object is built here.
        return apiResponse.getData();
    }
}
