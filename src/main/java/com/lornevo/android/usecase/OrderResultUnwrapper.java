package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.TransactionResponse2;

/**
 * Used by order to extract the placed order result. Null data reaches Intrinsics.throwNpe() before
 * returning, with no fallback.
 */
final class OrderResultUnwrapper<T, R> implements io.reactivex.functions.Function<ApiResponse<TransactionResponse2>, TransactionResponse2> {
    public static final OrderResultUnwrapper INSTANCE = new OrderResultUnwrapper();

    OrderResultUnwrapper() {
    }

    @Override
    public final TransactionResponse2 apply(ApiResponse<TransactionResponse2> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        TransactionResponse2 data = apiResponse.getData();
        if (data == null) {
            Intrinsics.throwNpe();
        }
        return data;
    }
}
