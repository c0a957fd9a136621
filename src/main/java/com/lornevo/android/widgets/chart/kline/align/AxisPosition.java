/*
 * Left, right or automatic axis placement; readStyle picks one by ordinal.
 */
package com.lornevo.android.widgets.chart.kline.align;

public enum AxisPosition {
    LEFT,
    RIGHT,
    AUTO
}
