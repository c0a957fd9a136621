/*
 * Reduces an ApiResponse to its message text for updateOrder.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;

import io.reactivex.functions.Function;

final class UpdateResultMapper implements Function<ApiResponse<Object>, String> {
    public static final UpdateResultMapper INSTANCE = new UpdateResultMapper();

    UpdateResultMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final String apply(ApiResponse<Object> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // The payload is ignored and only the message survives; a null message errors the Single.
        return apiResponse.getMessage();
    }
}
