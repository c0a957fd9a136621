package com.lornevo.android.presentation.chart;

import com.lornevo.android.presentation.chart.popup.ChartSettingPopup;

/**
 * Maps each Indicator ordinal to a case number from 1 to 6. Ordinals are read when the class
 * loads, so reordering constants is harmless, but a new constant stays at 0 until it gets its own
 * line.
 */
public final class IndicatorSwitchMap {
    public static final int[] $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator = new int[ChartSettingPopup.Indicator.values().length];

    static {
        $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator[ChartSettingPopup.Indicator.SMA.ordinal()] = 1;
        $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator[ChartSettingPopup.Indicator.EMA.ordinal()] = 2;
        $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator[ChartSettingPopup.Indicator.BOLL.ordinal()] = 3;
        $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator[ChartSettingPopup.Indicator.MACD.ordinal()] = 4;
        $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator[ChartSettingPopup.Indicator.KDJ.ordinal()] = 5;
        $SwitchMap$com$lornevo$android$presentation$chart$popup$ChartSettingPopup$Indicator[ChartSettingPopup.Indicator.RSI.ordinal()] = 6;
    }
}
