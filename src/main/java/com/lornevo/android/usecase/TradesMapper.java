/*
 * Unwraps the KLineRecord list for getKLines.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.market.KLineRecord;
import com.lornevo.android.data.response.ApiResponse;

import io.reactivex.functions.Function;

import java.util.List;

final class TradesMapper implements Function<ApiResponse<List<KLineRecord>>, List<KLineRecord>> {
    public static final TradesMapper INSTANCE = new TradesMapper();

    TradesMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final List<KLineRecord> apply(ApiResponse<List<KLineRecord>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // The list is returned unchanged, in the order the response gives. A null list errors the
        // map step, and an empty one is emitted as an empty list.
        return apiResponse.getData();
    }
}
