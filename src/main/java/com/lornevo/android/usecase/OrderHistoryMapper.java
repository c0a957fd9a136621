/*
 * Unwraps the reply read in fetchOrderHistory into its list of MessageResponse for that
 * Observable.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.MessageResponse;

import java.util.List;

final class OrderHistoryMapper<T, R> implements io.reactivex.functions.Function {
    public static final OrderHistoryMapper INSTANCE = new OrderHistoryMapper();

    OrderHistoryMapper() {
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }

    public final List<MessageResponse> unwrap(ApiResponse<List<MessageResponse>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // Returned as is, with no fallback. Under RxJava 2 a null here makes map emit a
        // NullPointerException error instead of an item.
        return apiResponse.getData();
    }
}
