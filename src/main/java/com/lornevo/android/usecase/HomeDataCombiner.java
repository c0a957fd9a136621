/*
 * Builds a HomeData from seven values that have already been fetched, for the home stream that
 * includes the user's wallets. combineLatest calls the Object-typed apply, which casts each
 * argument by position and passes it to the typed apply. The typed apply null-checks all seven and
 * then calls HomeData's masked constructor.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.model2.Advertisement2;
import com.lornevo.android.data.model2.ContentImage;
import com.lornevo.android.data.model2.ListResponse;
import com.lornevo.android.data.market.WalletData;
import com.lornevo.android.data.response.GetOpenOrderResponse;
import com.lornevo.android.data.response.OrderSummaryResponse;

import java.util.List;

/**
 * Merges the seven home-screen sources into one HomeData. apply() casts its arguments by position, so
 * observeHomeData's source order must match apply.
 */
final class HomeDataCombiner<T1, T2, T3, T4, T5, T6, T7, R> implements io.reactivex.functions.Function7 {
    public static final HomeDataCombiner INSTANCE = new HomeDataCombiner();

    HomeDataCombiner() {
    }

    public final HomeRepositoryImpl.HomeData apply(List<? extends Advertisement2> list, WalletData walletData, WalletData walletData2, List<? extends ListResponse> list2, List<? extends ContentImage> list3, OrderSummaryResponse orderSummaryResponse, List<? extends GetOpenOrderResponse> list4) {
        // Each check throws on null before HomeData is built, so a null value from any source
        // stops the combine with an error.
        Intrinsics.checkParameterIsNotNull(list, "t1");
        Intrinsics.checkParameterIsNotNull(walletData, "t2");
        Intrinsics.checkParameterIsNotNull(walletData2, "t3");
        Intrinsics.checkParameterIsNotNull(list2, "t4");
        Intrinsics.checkParameterIsNotNull(list3, "t5");
        Intrinsics.checkParameterIsNotNull(orderSummaryResponse, "t6");
        Intrinsics.checkParameterIsNotNull(list4, "t7");
        // Mask 128 sets only the exchangeBalance bit. Both wallets and the open orders are
        // therefore kept, while exchangeBalance stays null. For example, walletData2 has (mask &
        // 4) == 0, so it becomes walletExchangeData.
        return new HomeRepositoryImpl.HomeData(list, walletData, walletData2, list2, list3, orderSummaryResponse, (List) list4, null, 128, null);
    }

    @Override
    public Object apply(Object t1, Object t2, Object t3, Object t4, Object t5, Object t6, Object t7) {
        return apply((List) t1, (WalletData) t2, (WalletData) t3, (List) t4, (List) t5, (OrderSummaryResponse) t6, (List) t7);
    }
}
