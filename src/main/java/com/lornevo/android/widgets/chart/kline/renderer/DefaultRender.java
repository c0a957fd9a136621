/*
 * Fits every entry into the content rect in each render pass. It computes the y bounds, builds the
 * offset matrices, shifts them into the content rect and rebinds the four layers. It then calls
 * prepare for every entry index, drawHighlight once and draw once, always in that order, because
 * each step of the layers expects the previous one. layoutContent binds the layers to a new
 * content rect between passes.
 */
package com.lornevo.android.widgets.chart.kline.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.render.AxisRenderer2;
import com.lornevo.android.widgets.chart.kline.render.CandleRenderer2;
import com.lornevo.android.widgets.chart.kline.render.EmptyRenderer;
import com.lornevo.android.widgets.chart.kline.render.OverlayRenderer;
import com.lornevo.android.widgets.chart.kline.render.Renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the whole series as one price line with filled areas: each entry is a point made with the
 * Candle(price, average, highlighted) constructor, average on x and price on y. Entries up to the
 * last highlighted one are drawn in the rise colours and the rest in the fall colours, which gives
 * the bid and ask sides of a depth chart. The x range is centred on the two entries around the
 * highlight. There is no zoom or scrolling: every entry is shown.
 */
public class DefaultRender extends BaseRenderer {

  /**
   * Iteration order is draw order, so OverlayRenderer paints last and ends up on top.
   */
  private final List<Renderer> layers = new ArrayList<Renderer>();
  /**
   * Filled by computeLabelPoints and read straight after it by updateOffsetMatrices.
   */
  private final float[] scaleParams = new float[2];

  public DefaultRender() {
    layers.add(new AxisRenderer2());
    layers.add(new CandleRenderer2());
    layers.add(new EmptyRenderer());
    layers.add(new OverlayRenderer());
  }

  @Override
  public void render(Canvas canvas) {
    // 5 entries give end 4; 0 or 1 entries give end 0, so no prepare runs.
    int size = data.getEntries().size();
    // CandleRenderer2 joins each entry to the next one, so the last entry starts no segment.
    int end = size > 0 ? size - 1 : 0;

    // A negative mode keeps the x range symmetric around the middle of the highlight.
    data.computeYBounds(0, size, 1f, -1f);
    // This must run after computeYBounds, because it reads the bounds that call leaves in data.
    computeLabelPoints(scaleParams, data.getMinValue(), data.getValueRange());
    updateOffsetMatrices(contentRect.width(), contentRect.height(), scaleParams[0], scaleParams[1],
        data.getMinY(), data.getYRange());
    // Moves mapped points from the rect's origin to its left and top.
    translateBaseMatrix(contentRect.left, contentRect.top);

    // Binding again starts new paths in CandleRenderer2, which adds to them in every prepare.
    for (Renderer layer : layers) {
      layer.bind(contentRect, this);
    }
    // Every layer sees every index in turn: 4 indices and 4 layers make 16 prepare calls.
    for (int i = 0; i < end; i++) {
      for (Renderer layer : layers) {
        layer.prepare(0, end, i);
      }
    }
    for (Renderer layer : layers) {
      // Every entry is shown, so the range is the data's own minimum and maximum.
      layer.drawHighlight(canvas, 0, end, data.getMinValue(), data.getMaxValue());
    }
    for (Renderer layer : layers) {
      // draw runs after every highlight pass, so its output lies above the highlight output.
      layer.draw(canvas);
    }
  }

  @Override
  public void layoutContent(RectF rect) {
    // The layers copy the new rect on bind; without this they would keep the old bounds until the
    // next render.
    setContentRect(rect);
    for (Renderer layer : layers) {
      layer.bind(contentRect, this);
    }
  }

  /**
   * Nothing to do: the whole series is always shown.
   */
  @Override
  public void scrollLeft(float touchX, float touchY) {
  }

  /**
   * Nothing to do: the whole series is always shown.
   */
  @Override
  public void scrollRight(float touchX, float touchY) {
  }
}
