/*
 * Extracts the CreateOrderResponse for createOrder.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.CreateOrderResponse;

import io.reactivex.functions.Function;

final class CreateOrderMapper implements Function<ApiResponse<CreateOrderResponse>, CreateOrderResponse> {
    public static final CreateOrderMapper INSTANCE = new CreateOrderMapper();

    CreateOrderMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final CreateOrderResponse apply(ApiResponse<CreateOrderResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // Reads getResult, not getData as most other mappers here do. A null result fails the
        // Single through RxJava's null check on map.
        return apiResponse.getResult();
    }
}
