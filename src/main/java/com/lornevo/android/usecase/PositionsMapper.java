/*
 * Unwraps the fiat-rate list from the favorites response; getCoinPairInfo maps it here before
 * combining it with the symbol list.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.CoinFiatRate;

import io.reactivex.functions.Function;

import java.util.List;

final class PositionsMapper implements Function<ApiResponse<List<CoinFiatRate>>, List<CoinFiatRate>> {
    public static final PositionsMapper INSTANCE = new PositionsMapper();

    PositionsMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final List<CoinFiatRate> apply(ApiResponse<List<CoinFiatRate>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // A null list errors the favorites stream and, through combineLatest, the combined one.
        return apiResponse.getData();
    }
}
