/*
 * Maps a trade-list response to its payload for DataUseCase.filter; unlike the throwing
 * unwrappers, a missing list never fails the stream.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.data.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

final class FilteredTradesUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<List<TransactionModel>>, List<TransactionModel>> {
    public static final FilteredTradesUnwrapper INSTANCE = new FilteredTradesUnwrapper();

    FilteredTradesUnwrapper() {
    }

    @Override
    public final List<TransactionModel> apply(ApiResponse<List<TransactionModel>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        List<TransactionModel> data = apiResponse.getData();
        // A null payload becomes a new empty ArrayList, so subscribers get an empty result instead
        // of an error.
        return data != null ? data : new ArrayList();
    }
}
