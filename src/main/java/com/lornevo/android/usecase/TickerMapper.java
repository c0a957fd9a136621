/*
 * Unwraps the MessageOrderModel payload for getTicker.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.market.MessageOrderModel;
import com.lornevo.android.data.response.ApiResponse;

import io.reactivex.functions.Function;

final class TickerMapper implements Function<ApiResponse<MessageOrderModel>, MessageOrderModel> {
    public static final TickerMapper INSTANCE = new TickerMapper();

    TickerMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final MessageOrderModel apply(ApiResponse<MessageOrderModel> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // Unlike SymbolMapper, no default is built. A null payload errors getTicker and so also
        // getMainExchangeData's combined stream.
        return apiResponse.getData();
    }
}
