/*
 * Feeds six candles into a CandleSeries, runs calculateIndicators once and checks the moving
 * averages and MACD stored on the entries.
 */
package com.lornevo.android.widgets.chart.kline.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The chart's indicator maths on a few candles: moving averages over their window, MACD from the EMAs. */
public class CandleSeriesIndicatorsTest {
    @Test
    public void movingAveragesUseTheirWindowAndMacdStartsAtZero() {
        CandleSeries series = new CandleSeries();
        // The first four constructor values all equal the loop counter 1 to 6, so each close is
        // its index plus one.
        for (int close = 1; close <= 6; close++) {
            series.addEntry(new Candle(close, close, close, close, close * 10, "t" + close, null));
        }

        series.calculateIndicators();

        assertEquals(1f, series.getEntries().get(0).getMa5(), 1e-6);
        // Before a full window the average covers only the candles so far: index 3 gives
        // (1+2+3+4)/4 = 2.5, and index 5's MA10 gives 21/6 = 3.5.
        assertEquals(2.5f, series.getEntries().get(3).getMa5(), 1e-6);
        assertEquals(3f, series.getEntries().get(4).getMa5(), 1e-6);
        assertEquals(3.5f, series.getEntries().get(5).getMa10(), 1e-6);
        assertEquals(0f, series.getEntries().get(0).getDif(), 1e-6);
        Candle last = series.getEntries().get(5);
        // MACD is checked as twice DIF minus DEA, with a looser tolerance.
        assertEquals(2 * (last.getDif() - last.getDea()), last.getMacd(), 1e-5);
    }
}
