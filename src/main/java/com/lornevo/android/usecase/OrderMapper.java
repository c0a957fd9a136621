package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;

import io.reactivex.functions.Function;

/**
 * Unwraps the payload as is: the single order for getOrder (GetOpenOrderResponse) and the
 * acknowledged message for fetchOrder (MessageResponse). No default object is built; if the data
 * field is null, the Single fails instead of emitting.
 */
final class OrderMapper<P> implements Function<ApiResponse<P>, P> {
    public static final OrderMapper INSTANCE = new OrderMapper();

    OrderMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final P apply(ApiResponse<P> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        return apiResponse.getData();
    }
}
