/*
 * Pulls the symbol list out of a CoinPairInfoResponse; RemoteRepository.getCoinPairInfo maps the
 * system info through this before combining it with the fiat rates.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.CoinPairsResponse;
import com.lornevo.android.data.response.CoinPairInfoResponse;

import io.reactivex.functions.Function;

import java.util.List;

final class AccountBalancesMapper implements Function<CoinPairInfoResponse, List<CoinPairsResponse>> {
    public static final AccountBalancesMapper INSTANCE = new AccountBalancesMapper();

    AccountBalancesMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final List<CoinPairsResponse> apply(CoinPairInfoResponse coinPairInfoResponse) {
        Intrinsics.checkParameterIsNotNull(coinPairInfoResponse, "it");
        // Returns whatever getSymbols gives; a null here makes RxJava's map signal an error
        // instead of emitting.
        return coinPairInfoResponse.getSymbols();
    }
}
