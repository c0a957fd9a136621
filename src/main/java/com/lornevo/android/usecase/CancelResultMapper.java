/*
 * Reduces an ApiResponse to its message text for cancelOrder, so callers receive the message
 * rather than any payload.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;

import io.reactivex.functions.Function;

final class CancelResultMapper implements Function<ApiResponse<Object>, String> {
    public static final CancelResultMapper INSTANCE = new CancelResultMapper();

    CancelResultMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final String apply(ApiResponse<Object> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // A null message fails the map step in RxJava.
        return apiResponse.getMessage();
    }
}
