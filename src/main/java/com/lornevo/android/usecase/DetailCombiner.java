/*
 * Pairs the latest aggregated-trade model with the latest order model into a MainExchangeData.
 * getMainExchangeData feeds it the outputs of getSymbol and getTicker through combineLatest.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.market.MainExchangeData;
import com.lornevo.android.data.market.MessageAggTradeModel;
import com.lornevo.android.data.market.MessageOrderModel;

import io.reactivex.functions.BiFunction;

final class DetailCombiner implements BiFunction<MessageAggTradeModel, MessageOrderModel, MainExchangeData> {
    public static final DetailCombiner INSTANCE = new DetailCombiner();

    DetailCombiner() {
    }

    @Override
    public final MainExchangeData apply(MessageAggTradeModel messageAggTradeModel, MessageOrderModel messageOrderModel) {
        // The argument checks throw on null, which combineLatest reports as an error on the stream
        // rather than a crash.
        Intrinsics.checkParameterIsNotNull(messageAggTradeModel, "t1");
        Intrinsics.checkParameterIsNotNull(messageOrderModel, "t2");
        return new MainExchangeData(messageAggTradeModel, messageOrderModel);
    }
}
