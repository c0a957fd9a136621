package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.TradeVolume;
import com.lornevo.android.data.response.ApiResponse;

import java.util.List;

/**
 * Used by getCoinList. A null list is routed to Intrinsics.throwNpe() and is not replaced with an empty
 * list.
 */
final class CoinListUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<List<TradeVolume>>, List<TradeVolume>> {
    public static final CoinListUnwrapper INSTANCE = new CoinListUnwrapper();

    CoinListUnwrapper() {
    }

    @Override
    public final List<TradeVolume> apply(ApiResponse<List<TradeVolume>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        List<TradeVolume> data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
