/*
 * Immutable value holder that bundles a list of coin-pair responses with a list of coin fiat
 * rates, and compares, hashes and prints itself by the contents of both lists.
 */
package com.lornevo.android.data.market;

import kotlin.jvm.internal.Intrinsics;
import com.lornevo.android.data.model2.CoinPairsResponse;
import com.lornevo.android.data.response.CoinFiatRate;

import java.util.List;

public final class CoinPairInfoData {
    private final List<CoinPairsResponse> coinPairSymbols;
    private final List<CoinFiatRate> coinsFiatRate;

    /**
     * Only coinsFiatRate is checked, so a null coinsFiatRate throws here while coinPairSymbols may
     * be null. Both lists are stored by reference.
     */
    public CoinPairInfoData(List<CoinPairsResponse> coinPairSymbols, List<CoinFiatRate> coinsFiatRate) {
        Intrinsics.checkParameterIsNotNull(coinsFiatRate, "coinsFiatRate");

        this.coinPairSymbols = coinPairSymbols;
        this.coinsFiatRate = coinsFiatRate;
    }

    public final List<CoinPairsResponse> getCoinPairSymbols() {
        return coinPairSymbols;
    }

    public final List<CoinFiatRate> getCoinsFiatRate() {
        return coinsFiatRate;
    }

    /**
     * Two instances are equal when both lists compare equal through Intrinsics.areEqual, which
     * also treats two null coinPairSymbols as equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CoinPairInfoData) {
                CoinPairInfoData coinPairInfoData = (CoinPairInfoData) other;
                if (Intrinsics.areEqual(coinPairSymbols, coinPairInfoData.coinPairSymbols)) {
                    if (Intrinsics.areEqual(coinsFiatRate, coinPairInfoData.coinsFiatRate)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the lists as 31 * hash(coinPairSymbols) + hash(coinsFiatRate), with null counting
     * as 0. For example, null symbols and a rate list hashing to 7 give 0 * 31 + 7 = 7.
     */
    public int hashCode(){
        int lastHash = 0;
        int hashCode = (coinPairSymbols != null ? coinPairSymbols.hashCode() : 0) * 31;
        List list = coinsFiatRate;
        if (list != null) {
            lastHash = list.hashCode();
        }
        return hashCode + lastHash;
    }

    public String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CoinPairInfoData(coinPairSymbols=");
        stringBuilder.append(coinPairSymbols);
        stringBuilder.append(", coinsFiatRate=");
        stringBuilder.append(coinsFiatRate);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
