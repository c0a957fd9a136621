/*
 * Draws a volume bar for each visible entry from the screen y of 0, then the 5 and 10 entry volume
 * averages over them. All of it is clipped to the bounds.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lornevo.android.widgets.chart.kline.data.Candle;
import com.lornevo.android.widgets.chart.kline.data.ChartStyle;
import com.lornevo.android.widgets.chart.kline.util.ChartUtils;

/**
 * Volume bars, coloured like their candles, with the 5 and 10 entry volume averages over them.
 */
public class TickRenderer extends SeriesPainter {

  private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint ma5Paint = strokePaint();
  private final Paint ma10Paint = strokePaint();
  /**
   * Kept from bind because ChartUtils.setupCandlePaint needs it for every bar.
   */
  private ChartStyle style;

  @Override
  public void drawHighlight(Canvas canvas, int start, int end, float min, float max) {
    canvas.save();
    canvas.clipRect(bounds);
    float base = mapY(0f);
    for (int i = start; i < end; i++) {
      // setupCandlePaint is given barPaint together with the data, index and style, and returns
      // entry i, so each bar is drawn with whatever that call sets.
      Candle candle = ChartUtils.setupCandlePaint(barPaint, chart.getData(), i, style);
      drawBar(canvas, i, base, mapY(candle.getVolume()), barPaint);
    }
    // The double averages are cast to float; NaN or infinite values break the lines.
    drawSeries(canvas, start, end, candle -> (float) candle.getVolumeMa5(), ma5Paint);
    drawSeries(canvas, start, end, candle -> (float) candle.getVolumeMa10(), ma10Paint);
    canvas.restore();
  }

  @Override
  protected void onBind(ChartStyle style) {
    this.style = style;
    // The default fill style makes this width matter only if setupCandlePaint switches the paint
    // to a stroke.
    barPaint.setStrokeWidth(style.getCandleStrokeWidth());
    ma5Paint.setStrokeWidth(style.getKdjLineWidth());
    ma5Paint.setColor(style.getMa5Color());
    ma10Paint.setStrokeWidth(style.getKdjLineWidth());
    ma10Paint.setColor(style.getMa10Color());
  }
}
