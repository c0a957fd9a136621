/*
 * Unwraps the reply used by fetchTopTraders into an OrderSummaryResponse, which both home streams
 * use.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.response.ApiResponse;
import com.lornevo.android.data.response.OrderSummaryResponse;

final class TopTradersMapper<T, R> implements io.reactivex.functions.Function {
    public static final TopTradersMapper INSTANCE = new TopTradersMapper();

    TopTradersMapper() {
    }

    public final OrderSummaryResponse unwrap(ApiResponse<OrderSummaryResponse> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "response");
        OrderSummaryResponse data = apiResponse.getData();
        // A missing payload becomes a newly constructed OrderSummaryResponse, which keeps
        // HomeData's required topTraders non-null.
        return data != null ? data : new OrderSummaryResponse();
    }

    @Override
    public Object apply(Object value) {
        return unwrap((ApiResponse) value);
    }
}
