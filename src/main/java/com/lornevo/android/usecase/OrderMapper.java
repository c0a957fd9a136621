package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.GetOpenOrderResponse;

import io.reactivex.functions.Function;

/**
 * Unwraps a single order for getOrder; if the data field is null, the Single fails instead of
 * emitting.
 */
final class OrderMapper implements Function<ApiResponse<GetOpenOrderResponse>, GetOpenOrderResponse> {
    public static final OrderMapper INSTANCE = new OrderMapper();

    OrderMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final GetOpenOrderResponse apply(ApiResponse<GetOpenOrderResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        return apiResponse.getData();
    }
}
