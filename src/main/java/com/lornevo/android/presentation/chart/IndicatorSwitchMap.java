package com.lornevo.android.presentation.chart;

import com.lornevo.android.presentation.chart.popup.ChartSettingPopup;

/**
 * Maps each MovingAverageType ordinal to a case number from 1 to 6. Ordinals are read when the class
 * loads, so reordering constants is harmless, but a new constant stays at 0 until it gets its own
 * line.
 */
public final class IndicatorSwitchMap {
    public static final int[] $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator = new int[ChartSettingPopup.MovingAverageType.values().length];

    static {
        $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator[ChartSettingPopup.MovingAverageType.SMA.ordinal()] = 1;
        $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator[ChartSettingPopup.MovingAverageType.EMA.ordinal()] = 2;
        $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator[ChartSettingPopup.MovingAverageType.BOLL.ordinal()] = 3;
        $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator[ChartSettingPopup.MovingAverageType.MACD.ordinal()] = 4;
        $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator[ChartSettingPopup.MovingAverageType.KDJ.ordinal()] = 5;
        $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator[ChartSettingPopup.MovingAverageType.RSI.ordinal()] = 6;
    }
}
