/*
 * Builds HomeData for the four-source stream in observeHomeDataNoWallet, which requests no wallet
 * or open-order data. The untyped apply casts its arguments by position and forwards them to the
 * typed one.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.model2.Advertisement2;
import com.lornevo.android.data.model2.ContentImage;
import com.lornevo.android.data.model2.ListResponse;
import com.lornevo.android.data.response.OrderSummaryResponse;

import java.util.List;

final class HomeDataNoWalletCombiner<T1, T2, T3, T4, R> implements io.reactivex.functions.Function4 {
    public static final HomeDataNoWalletCombiner INSTANCE = new HomeDataNoWalletCombiner();

    HomeDataNoWalletCombiner() {
    }

    public final HomeRepositoryImpl.HomeData apply(List<? extends Advertisement2> list, List<? extends ListResponse> list2, List<? extends ContentImage> list3, OrderSummaryResponse orderSummaryResponse) {
        Intrinsics.checkParameterIsNotNull(list, "t1");
        Intrinsics.checkParameterIsNotNull(list2, "t2");
        Intrinsics.checkParameterIsNotNull(list3, "t3");
        Intrinsics.checkParameterIsNotNull(orderSummaryResponse, "t4");
        // Mask 198 is 128 + 64 + 4 + 2, so exchangeBalance, exchangeOpenOrders, walletExchangeData
        // and walletOTCData are all null in the result.
        return new HomeRepositoryImpl.HomeData(list, null, null, list2, list3, orderSummaryResponse, null, null, 198, null);
    }

    @Override
    public Object apply(Object t1, Object t2, Object t3, Object t4) {
        return apply((List) t1, (List) t2, (List) t3, (OrderSummaryResponse) t4);
    }
}
