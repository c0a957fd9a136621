/*
 * Unwraps the payment method item list for DataUseCase.getRecords; unlike the trade-list
 * unwrappers, it has no empty-list fallback.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.PaymentMethodItemResponse;

import java.util.List;

final class RecordsUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<List<PaymentMethodItemResponse>>, List<PaymentMethodItemResponse>> {
    public static final RecordsUnwrapper INSTANCE = new RecordsUnwrapper();

    RecordsUnwrapper() {
    }

    @Override
    public final List<PaymentMethodItemResponse> apply(ApiResponse<List<PaymentMethodItemResponse>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // A null list goes straight to RxJava's map, which turns a null result into a
        // NullPointerException error on the Single.
        return apiResponse.getData();
    }
}
