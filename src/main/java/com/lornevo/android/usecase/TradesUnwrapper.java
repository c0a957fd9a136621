/*
 * Unwraps the trade list that fetchTrades requests for one user code; the result feeds the
 * transactions side of getAccountAndTrades.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.data.response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

final class TradesUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<List<TransactionModel>>, List<TransactionModel>> {
    public static final TradesUnwrapper INSTANCE = new TradesUnwrapper();

    TradesUnwrapper() {
    }

    @Override
    public final List<TransactionModel> apply(ApiResponse<List<TransactionModel>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        List<TransactionModel> data = apiResponse.getData();
        // The empty ArrayList fallback keeps the joined stream alive when the trades response
        // carries no data; only the account side can still fail on null data.
        return data != null ? data : new ArrayList();
    }
}
