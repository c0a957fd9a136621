/*
 * Merges the coin-pair list and the fiat-rate list into one CoinPairInfoData. getCoinPairInfo
 * hands it to combineLatest, so it runs only once both sources have emitted.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.CoinPairsResponse;
import com.lornevo.android.data.market.CoinPairInfoData;
import com.lornevo.android.data.response.CoinFiatRate;

import io.reactivex.functions.BiFunction;

import java.util.List;

final class AccountCombiner implements BiFunction<List<CoinPairsResponse>, List<CoinFiatRate>, CoinPairInfoData> {
    public static final AccountCombiner INSTANCE = new AccountCombiner();

    AccountCombiner() {
    }

    @Override
    public final CoinPairInfoData apply(List<CoinPairsResponse> coinPairs, List<CoinFiatRate> fiatRates) {
        // Both lists must be non-null. Either check throws, and combineLatest turns that into an
        // error on the combined stream.
        Intrinsics.checkParameterIsNotNull(coinPairs, "t1");
        Intrinsics.checkParameterIsNotNull(fiatRates, "t2");
        return new CoinPairInfoData(coinPairs, fiatRates);
    }
}
