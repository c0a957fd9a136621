/*
 * Unwraps the last-price model for getSymbol and never lets a null payload reach RxJava.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.market.MessageAggTradeModel;
import com.lornevo.android.data.response.ApiResponse;

import io.reactivex.functions.Function;

final class SymbolMapper implements Function<ApiResponse<MessageAggTradeModel>, MessageAggTradeModel> {
    public static final SymbolMapper INSTANCE = new SymbolMapper();

    SymbolMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final MessageAggTradeModel apply(ApiResponse<MessageAggTradeModel> apiResponse) {
        Intrinsics.checkParameterIsNotNull(apiResponse, "it");
        // A null here would make map signal an error. The fallback below keeps getSymbol emitting,
        // so the combineLatest in getMainExchangeData still fires.
        MessageAggTradeModel data = apiResponse.getData();
        // Falls back to a model built entirely from its default values
        return data != null ? data : new MessageAggTradeModel();
    }
}
