/*
 * Unwraps the order list from an ApiResponse for getOrderList, which requests the open orders
 * without a filter.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.GetOpenOrderResponse;

import io.reactivex.functions.Function;

import java.util.List;

final class OrderListMapper implements Function<ApiResponse<List<GetOpenOrderResponse>>, List<GetOpenOrderResponse>> {
    public static final OrderListMapper INSTANCE = new OrderListMapper();

    OrderListMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final List<GetOpenOrderResponse> apply(ApiResponse<List<GetOpenOrderResponse>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // There is no empty-list fallback. A null data field becomes an error on the Single, and
        // an empty list is emitted unchanged.
        return apiResponse.getData();
    }
}
