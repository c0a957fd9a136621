/*
 * Immutable value pair of a last-price trade message and a bid/ask order message, compared, hashed
 * and printed by both members. The constructor is the only place the pair is set, and both
 * references are kept as given, without copying.
 */
package com.lornevo.android.data.market;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a MessageAggTradeModel with a MessageOrderModel. Both are passed to Intrinsics.checkParameterIsNotNull before being
 * stored.
 */
public final class MainExchangeData {
    private final MessageAggTradeModel lastPrice;
    private final MessageOrderModel ordersBidAsk;

    public MainExchangeData(MessageAggTradeModel lastPrice, MessageOrderModel ordersBidAsk) {
        Intrinsics.checkParameterIsNotNull(lastPrice, "lastPrice");
        Intrinsics.checkParameterIsNotNull(ordersBidAsk, "ordersBidAsk");
        this.lastPrice = lastPrice;
        this.ordersBidAsk = ordersBidAsk;
    }

    public final MessageAggTradeModel getLastPrice() {
        return lastPrice;
    }

    public final MessageOrderModel getOrdersBidAsk() {
        return ordersBidAsk;
    }

    /**
     * Equal when both members compare equal through Intrinsics.areEqual, which delegates to their
     * own equals methods.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MainExchangeData) {
                MainExchangeData mainExchangeData = (MainExchangeData) other;
                if (Intrinsics.areEqual(lastPrice, mainExchangeData.lastPrice)) {
                    if (Intrinsics.areEqual(ordersBidAsk, mainExchangeData.ordersBidAsk)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns 31 * lastPrice hash + ordersBidAsk hash. For example, member hashes 2 and 5 give 31
     * * 2 + 5 = 67.
     */
    public int hashCode(){
        int lastHash = 0;
        int hashCode = (lastPrice != null ? lastPrice.hashCode() : 0) * 31;
        MessageOrderModel messageOrderModel = ordersBidAsk;
        if (messageOrderModel != null) {
            lastHash = messageOrderModel.hashCode();
        }
        return hashCode + lastHash;
    }

    /**
     * Prints as MainExchangeData(lastPrice=..., ordersBidAsk=...), using each member's toString.
     */
    public String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MainExchangeData(lastPrice=");
        stringBuilder.append(lastPrice);
        stringBuilder.append(", ordersBidAsk=");
        stringBuilder.append(ordersBidAsk);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
