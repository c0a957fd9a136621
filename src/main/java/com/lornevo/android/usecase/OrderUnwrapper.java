package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.TransactionResponse;

/**
 * Used by getOrder. It has the same body as TransactionUnwrapper, and null data goes to
 * Intrinsics.throwNpe() first.
 */
final class OrderUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<TransactionResponse>, TransactionResponse> {
    public static final OrderUnwrapper INSTANCE = new OrderUnwrapper();

    OrderUnwrapper() {
    }

    @Override
    public final TransactionResponse apply(ApiResponse<TransactionResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        TransactionResponse data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
