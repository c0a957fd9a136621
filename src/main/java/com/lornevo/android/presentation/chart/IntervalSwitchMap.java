/*
 * Holds a static table that turns each OrderBookCache.ChartInterval constant into a small case
 * number. The table is filled once, when the class is first used. The array is sized by
 * values().length at that moment, so indexing it with any constant's ordinal() stays in range. The
 * numbers run from 1 to 10 in the order the lines below assign them.
 */
package com.lornevo.android.presentation.chart;

import com.lornevo.android.data.OrderBookCache;

public final class IntervalSwitchMap {
    /**
     * Maps each ChartInterval ordinal to a case number from 1 to 10. Any constant not listed keeps 0,
     * so a new interval needs a line here.
     */
    public static final int[] $SwitchMap$com$lornevo$android$data$Candlestick$Interval = new int[OrderBookCache.ChartInterval.values().length];

    static {
        // Example: FIFTEEN_M is on the third assignment, so the entry at FIFTEEN_M.ordinal() holds
        // 3. A lookup that reads 0 means that constant was never assigned.
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[OrderBookCache.ChartInterval.ONE_M.ordinal()] = 1;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[OrderBookCache.ChartInterval.FIVE_M.ordinal()] = 2;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[OrderBookCache.ChartInterval.FIFTEEN_M.ordinal()] = 3;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[OrderBookCache.ChartInterval.THIRTY_M.ordinal()] = 4;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[OrderBookCache.ChartInterval.ONE_H.ordinal()] = 5;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[OrderBookCache.ChartInterval.TWO_H.ordinal()] = 6;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[OrderBookCache.ChartInterval.FOUR_H.ordinal()] = 7;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[OrderBookCache.ChartInterval.SIX_H.ordinal()] = 8;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[OrderBookCache.ChartInterval.TWELVE_H.ordinal()] = 9;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[OrderBookCache.ChartInterval.ONE_D.ordinal()] = 10;
    }
}
