package com.lornevo.android.presentation.chart;

import com.lornevo.android.data.Candlestick;

public final class IntervalSwitchMap {
    /**
     * Maps each Interval ordinal to a case number from 1 to 10. Any constant not listed keeps 0,
     * so a new interval needs a line here.
     */
    public static final int[] $SwitchMap$com$lornevo$android$data$Candlestick$Interval = new int[Candlestick.Interval.values().length];

    static {
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[Candlestick.Interval.ONE_M.ordinal()] = 1;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[Candlestick.Interval.FIVE_M.ordinal()] = 2;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[Candlestick.Interval.FIFTEEN_M.ordinal()] = 3;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[Candlestick.Interval.THIRTY_M.ordinal()] = 4;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[Candlestick.Interval.ONE_H.ordinal()] = 5;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[Candlestick.Interval.TWO_H.ordinal()] = 6;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[Candlestick.Interval.FOUR_H.ordinal()] = 7;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[Candlestick.Interval.SIX_H.ordinal()] = 8;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[Candlestick.Interval.TWELVE_H.ordinal()] = 9;
        $SwitchMap$com$lornevo$android$data$Candlestick$Interval[Candlestick.Interval.ONE_D.ordinal()] = 10;
    }
}
