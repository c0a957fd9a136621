/*
 * Unwraps the traded-history list for getSymbolList.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.market.MessageAggTradeModel;
import com.lornevo.android.data.response.ApiResponse;

import io.reactivex.functions.Function;

import java.util.List;

final class SymbolListMapper implements Function<ApiResponse<List<MessageAggTradeModel>>, List<MessageAggTradeModel>> {
    public static final SymbolListMapper INSTANCE = new SymbolListMapper();

    SymbolListMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final List<MessageAggTradeModel> apply(ApiResponse<List<MessageAggTradeModel>> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // Unlike SymbolMapper, which returns a default model, this passes the list through as is:
        // null errors the map step, and an empty list is emitted empty.
        return apiResponse.getData();
    }
}
