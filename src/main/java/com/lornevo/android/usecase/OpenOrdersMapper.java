/*
 * Unwraps the list of order responses from an ApiResponse; getOpenOrders applies it to the
 * filtered history request.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.GetOpenOrderResponse;

import io.reactivex.functions.Function;

import java.util.List;

final class OpenOrdersMapper implements Function<ApiResponse<List<GetOpenOrderResponse>>, List<GetOpenOrderResponse>> {
    public static final OpenOrdersMapper INSTANCE = new OpenOrdersMapper();

    OpenOrdersMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final List<GetOpenOrderResponse> apply(ApiResponse<List<GetOpenOrderResponse>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // Same body as OrderListMapper. A null list errors the map step, while an empty list
        // passes through and is emitted as is.
        return apiResponse.getData();
    }
}
