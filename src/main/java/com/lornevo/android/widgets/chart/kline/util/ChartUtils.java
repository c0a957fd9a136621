/*
 * Static helpers for the chart. dp2px converts density-independent values to pixels.
 * setupCandlePaint picks a candle's colour and fill style from its price movement, for
 * CandleRenderer's per-candle loop. readStyle builds a ChartStyle from layout and theme
 * attributes, reading each one by its index into the InteractiveKLineView styleable. Most reads
 * pass the style's current value as the fallback, so unset attributes keep ChartStyle's defaults.
 */
package com.lornevo.android.widgets.chart.kline.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lornevo.android.ViewIds;
import com.lornevo.android.widgets.chart.kline.align.AxisPosition;
import com.lornevo.android.widgets.chart.kline.align.HorizontalPosition;
import com.lornevo.android.widgets.chart.kline.align.VerticalPosition;
import com.lornevo.android.widgets.chart.kline.data.Candle;
import com.lornevo.android.widgets.chart.kline.data.CandleSeries;
import com.lornevo.android.widgets.chart.kline.data.ChartStyle;

public class ChartUtils {

    /**
     * Adds 0.5 before truncating to round to nearest; 10 dp at density 2.75 gives 27.5 + 0.5,
     * which becomes 28.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static Candle setupCandlePaint(Paint paint, CandleSeries data, int i, ChartStyle style) {
        Candle candle = data.getEntries().get(i);
        // Close above open means rise and below means fall. When they are equal, the open is
        // compared with the previous close, or with the series offset for the first entry. Open =
        // close = 10 after a close of 9.5 is a rise.
        if (candle.getClose() > candle.getOpen()) {
            paint.setColor(style.getRiseColor());
        } else if (candle.getClose() == candle.getOpen()) {
            if (i > 0) {
                if (candle.getOpen() > data.getEntries().get(i - 1).getClose()) {
                    paint.setColor(style.getRiseColor());
                } else if (candle.getOpen() == data.getEntries().get(i - 1).getClose()) {
                    paint.setColor(style.getFlatColor());
                } else {
                    paint.setColor(style.getFallColor());
                }
            } else {
                if (candle.getOpen() > data.getOffset()) {
                    paint.setColor(style.getRiseColor());
                } else if (candle.getOpen() == data.getOffset()) {
                    paint.setColor(style.getFlatColor());
                } else {
                    paint.setColor(style.getFallColor());
                }
            }
        } else {
            paint.setColor(style.getFallColor());
        }
        // Chooses between the rise and fall style by comparing the chosen colour with the rise
        // colour. A flat colour that differs from the rise colour therefore takes the fall style.
        // If rise and fall colours are equal, the rise style always applies.
        boolean gainsUseFill = paint.getColor() == style.getRiseColor()
                ? style.getRiseStyle() == Paint.Style.STROKE
                : style.getFallStyle() == Paint.Style.STROKE;
        // A configured STROKE style gives a hollow outline; anything else fills and strokes. This
        // overrides the FILL style CandleRenderer sets in bind on each call.
        paint.setStyle(gainsUseFill ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
        return candle;
    }


    /**
     * defaultStyleAttr is passed both as the default style attribute and as the default style
     * resource.
     */
    public static ChartStyle readStyle(Context context, AttributeSet attributeSet, int defaultStyleAttr) {
        // The numeric indices below are positions in this styleable array, so they must stay in
        // step with its declared order.
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, ViewIds.Styleable.InteractiveKLineView, defaultStyleAttr, defaultStyleAttr);
        ChartStyle style = new ChartStyle();
        // The finally block recycles the TypedArray even if a read throws.
        try {
            // indices refer to the InteractiveKLineView styleable
            style.setFillBounds(a.getBoolean(17, false));
            style.setMainChartScale(a.getDimension(19, style.getMainChartScale()));

            style.setCrosshairEnabled(a.getBoolean(2, false));
            style.setGridFillColor(a.getColor(18, style.getGridFillColor()));
            style.setGridOutlineColor(a.getColor(16, style.getGridOutlineColor()));
            style.setGridColor(a.getColor(15, style.getGridColor()));

            style.setCrosshairLineWidth(a.getDimension(63, style.getCrosshairLineWidth()));
            style.setCrosshairColor(a.getColor(62, style.getCrosshairColor()));
            style.setTextSize(a.getDimension(64, style.getTextSize()));
            style.setTextPadding(a.getDimension(68, style.getTextPadding()));
            style.setTextColor(a.getColor(67, style.getTextColor()));
            // Enum attributes are stored as ordinals; a value outside the enum's range throws
            // ArrayIndexOutOfBoundsException.
            int posIndex = a.getInteger(66, HorizontalPosition.LEFT.ordinal());
            style.setLabelPosition(HorizontalPosition.values()[posIndex]);

            style.setFrameLineWidth(a.getDimension(1, style.getFrameLineWidth()));
            style.setFrameLineColor(a.getColor(0, style.getFrameLineColor()));
            style.setTouchInfoTextSize(a.getDimension(25, style.getTouchInfoTextSize()));
            style.setTouchInfoTextColor(a.getColor(24, style.getTouchInfoTextColor()));
            style.setXAxisTextSize(a.getDimension(27, style.getXAxisTextSize()));
            style.setXAxisTextColor(a.getColor(26, style.getXAxisTextColor()));
            style.setYAxisTextSize(a.getDimension(50, style.getYAxisTextSize()));
            style.setYAxisTextColor(a.getColor(49, style.getYAxisTextColor()));
            style.setValueTextSize(a.getDimension(52, style.getValueTextSize()));
            style.setValueTextColor(a.getColor(51, style.getValueTextColor()));

            posIndex = a.getInteger(65, VerticalPosition.AUTO.ordinal());
            style.setYValuesPosition(VerticalPosition.values()[posIndex]);

            posIndex = a.getInteger(69, AxisPosition.AUTO.ordinal());
            style.setAxisPosition(AxisPosition.values()[posIndex]);

            style.setCandleStrokeWidth(a.getDimension(9, style.getCandleStrokeWidth()));
            style.setExtremeLabelTextSize(a.getDimension(11, style.getExtremeLabelTextSize()));
            style.setExtremeLabelColor(a.getColor(10, style.getExtremeLabelColor()));

            style.setIndicatorTextSize(a.getDimension(61, style.getIndicatorTextSize()));
            style.setRiseColor(a.getColor(28, style.getRiseColor()));
            style.setFallColor(a.getColor(13, style.getFallColor()));
            style.setFlatColor(a.getColor(53, style.getFlatColor()));
            // Legend position and paddings are read as plain integers, with no unit conversion.
            style.setLegendPosition(a.getInteger(54, style.getLegendPosition()));
            style.setLegendHorizontalPadding(a.getInteger(70, style.getLegendHorizontalPadding()));
            style.setLegendVerticalPadding(a.getInteger(71, style.getLegendVerticalPadding()));

            // Ordinals follow Paint.Style's order: FILL 0, STROKE 1, FILL_AND_STROKE 2. Both
            // default to FILL, and setupCandlePaint reads them.
            int styleIndex = a.getInteger(29, Paint.Style.FILL.ordinal());
            style.setRiseStyle(Paint.Style.values()[styleIndex]);
            styleIndex = a.getInteger(14, Paint.Style.FILL.ordinal());
            style.setFallStyle(Paint.Style.values()[styleIndex]);

            // Height ratios for the indicator areas are read with getDimension, like the pixel
            // sizes.
            style.setVolumeHeightRatio(a.getDimension(42, style.getVolumeHeightRatio()));
            style.setVolumeBoundColor(a.getColor(41, style.getVolumeBoundColor()));
            style.setVolumeColor(a.getColor(39, style.getVolumeColor()));
            style.setVolumeTextColor(a.getColor(40, style.getVolumeTextColor()));

            style.setBandLineWidth(a.getDimension(3, style.getBandLineWidth()));
            style.setMiddleBandColor(a.getColor(5, style.getMiddleBandColor()));
            style.setUpperBandColor(a.getColor(8, style.getUpperBandColor()));
            style.setLowerBandColor(a.getColor(4, style.getLowerBandColor()));

            style.setMacdHeightRatio(a.getDimension(33, style.getMacdHeightRatio()));
            style.setMacdColor(a.getColor(32, style.getMacdColor()));
            style.setDeaColor(a.getColor(30, style.getDeaColor()));
            style.setDifColor(a.getColor(31, style.getDifColor()));

            style.setKdjHeightRatio(a.getDimension(46, style.getKdjHeightRatio()));
            style.setKdjTextColor(a.getColor(45, style.getKdjTextColor()));
            style.setKdjBoundColor(a.getColor(12, style.getKdjBoundColor()));
            style.setKdjKColor(a.getColor(20, style.getKdjKColor()));


            style.setRsiHeightRatio(a.getDimension(58, style.getRsiHeightRatio()));
            style.setRsi1Color(a.getColor(55, style.getRsi1Color()));
            style.setRsi2Color(a.getColor(56, style.getRsi2Color()));
            style.setRsi3Color(a.getColor(57, style.getRsi3Color()));

            style.setBollHeightRatio(a.getDimension(44, style.getBollHeightRatio()));
            style.setBollColor(a.getColor(43, style.getBollColor()));

            style.setBiasHeightRatio(a.getDimension(7, style.getBiasHeightRatio()));
            style.setBiasColor(a.getColor(6, style.getBiasColor()));

            style.setPsyHeightRatio(a.getDimension(35, style.getPsyHeightRatio()));
            style.setPsyColor(a.getColor(34, style.getPsyColor()));


            style.setObvHeightRatio(a.getDimension(48, style.getObvHeightRatio()));
            style.setObvColor(a.getColor(47, style.getObvColor()));

            style.setWrHeightRatio(a.getDimension(60, style.getWrHeightRatio()));
            style.setWrColor(a.getColor(59, style.getWrColor()));

            style.setEmvHeightRatio(a.getDimension(38, style.getEmvHeightRatio()));
            style.setEmvColor(a.getColor(37, style.getEmvColor()));

            // getString gives null for an absent attribute, and TextUtils.isEmpty treats that like
            // "", so the title and symbol keep their defaults unless a non-empty value is set.
            String chartTitle = a.getString(36);
            if (!TextUtils.isEmpty(chartTitle)) {
                style.setChartTitle(chartTitle);
            }
            style.setSymbolTextSize(a.getDimension(23, style.getSymbolTextSize()));
            style.setSymbolTextColor(a.getColor(22, style.getSymbolTextColor()));

            String symbol = a.getString(21);
            if (!TextUtils.isEmpty(symbol))
                style.setSymbol(symbol);

        } finally {
            // The array must not be read after recycle.
            a.recycle();
        }
        return style;
    }
}
