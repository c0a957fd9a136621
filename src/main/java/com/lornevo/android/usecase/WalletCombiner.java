package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.model2.WalletModel;
import com.lornevo.android.data.market.WalletData;
import com.lornevo.android.data.response.TotalAssetResponse;

import java.util.List;

/**
 * Pairs one wallet list with its total asset. apply() casts by position, so observeWallet must supply
 * the list first.
 */
final class WalletCombiner<T1, T2, R> implements io.reactivex.functions.BiFunction {
    public static final WalletCombiner INSTANCE = new WalletCombiner();

    WalletCombiner() {
    }

    public final WalletData apply(List<WalletModel> list, TotalAssetResponse totalAssetResponse) {
        Intrinsics.checkParameterIsNotNull(list, "t1");
        Intrinsics.checkParameterIsNotNull(totalAssetResponse, "t2");
        // The third WalletData argument is given as null together with the value 4.
        return new WalletData(list, totalAssetResponse, null, 4, null);
    }

    @Override
    public Object apply(Object t1, Object t2) {
        return apply((List) t1, (TotalAssetResponse) t2);
    }
}
