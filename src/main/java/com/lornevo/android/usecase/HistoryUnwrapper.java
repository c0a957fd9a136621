/*
 * Unwraps the trade history list that DataUseCase.getHistory fetches for an item id; a missing
 * payload never fails the stream.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.ReasonResponse;
import com.lornevo.android.data.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

final class HistoryUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<List<ReasonResponse>>, List<ReasonResponse>> {
    public static final HistoryUnwrapper INSTANCE = new HistoryUnwrapper();

    HistoryUnwrapper() {
    }

    @Override
    public final List<ReasonResponse> apply(ApiResponse<List<ReasonResponse>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        List<ReasonResponse> data = apiResponse.getData();
        // Null data yields a new empty ArrayList, so a response without data emits an empty list
        // rather than an error.
        return data != null ? data : new ArrayList();
    }
}
