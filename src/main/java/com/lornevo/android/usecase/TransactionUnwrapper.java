/*
 * Unwraps a transaction response for the order side of getOrderDetail; a failure here errors the
 * whole joined stream, so no OrderDetail is emitted.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.TransactionResponse;

/**
 * Used by fetchTransaction for getOrderDetail. Null data goes to Intrinsics.throwNpe() before the return,
 * without any fallback.
 */
final class TransactionUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<TransactionResponse>, TransactionResponse> {
    public static final TransactionUnwrapper INSTANCE = new TransactionUnwrapper();

    TransactionUnwrapper() {
    }

    @Override
    public final TransactionResponse apply(ApiResponse<TransactionResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        TransactionResponse data = apiResponse.getData();
        if (data == null) {
            // throwNpe throws a KotlinNullPointerException, which map delivers as the Single's
            // error in place of a value.
            Intrinsics.throwNpe();
        }
        return data;
    }
}
