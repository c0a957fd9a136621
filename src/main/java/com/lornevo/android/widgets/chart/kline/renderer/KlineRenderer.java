/*
 * Renders a candlestick chart with indicator panels stacked below it and zooms through a table of
 * visible-entry counts. layoutContent sizes the main area and panels and binds layers to them.
 * setData then builds the zoom table and matrices from those sizes, so layout must come first.
 * Each render finds the visible entry window from the current offset, draws the main layers, then
 * each visible indicator through its own view matrix. scrollLeft and scrollRight step through the
 * table and start an animated re-zoom around the touch point, notifying the listener every frame.
 */
package com.lornevo.android.widgets.chart.kline.renderer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.animation.LinearInterpolator;

import com.lornevo.android.widgets.chart.kline.marker.Marker;
import com.lornevo.android.widgets.chart.kline.data.Candle;
import com.lornevo.android.widgets.chart.kline.data.CandleSeries;
import com.lornevo.android.widgets.chart.kline.data.Indicator;
import com.lornevo.android.widgets.chart.kline.render.AxisRenderer;
import com.lornevo.android.widgets.chart.kline.render.CandleRenderer;
import com.lornevo.android.widgets.chart.kline.render.EmptyRenderer;
import com.lornevo.android.widgets.chart.kline.render.HighlightLayer;
import com.lornevo.android.widgets.chart.kline.render.OverlayRenderer;
import com.lornevo.android.widgets.chart.kline.render.Renderer;

import java.util.ArrayList;
import java.util.List;

public class KlineRenderer extends BaseRenderer {

  /**
   * Main candle area set by layoutContent; all zoom and visible-range math uses it.
   */
  private final RectF contentRect2 = new RectF();
  private final float[] scaleParams = new float[2];
  private final float[] pointBuf = new float[2];

  /**
   * Visible entry count at the current zoom (render shows one more); -1 until updateZoomSteps
   * first fills the table.
   */
  private int currentIndex = -1;
  private int visibleStart, visibleEnd;
  /**
   * Zoom tables of visible-entry counts. Index leftCount holds the initial count, and lower
   * indices show more entries.
   */
  private int[] zoomSteps = new int[7];
  private int[] zoomStepsLandscape = new int[7];
  /**
   * Step offset from the middle step: step = leftCount + focusIndex.
   */
  private int focusIndex = 0;

  private int leftCount = 3;
  private int rightCount = 3;
  private float touchX, touchY;

  private final ValueAnimator animator = new ValueAnimator();
  /**
   * Layers draw in list order, so markers added to volumeLayer paint last.
   */
  private final List<Renderer> layers = new ArrayList<Renderer>();
  private final AxisRenderer gridLayer = new AxisRenderer();
  private final CandleRenderer indexLayer = new CandleRenderer();
  private final HighlightLayer highlightLayer = new HighlightLayer();
  private final EmptyRenderer candleLayer = new EmptyRenderer();
  private final OverlayRenderer volumeLayer = new OverlayRenderer();
  private final List<Indicator> indicators = new ArrayList<Indicator>();
  private final Context context;
  private UpdateListener listener;

  public KlineRenderer(Context context) {
    this.context = context;
    layers.add(gridLayer);
    layers.add(indexLayer);
    layers.add(highlightLayer);
    layers.add(candleLayer);
    layers.add(volumeLayer);

    // Each frame re-zooms to the animated count around the stored touch point and asks the
    // listener to redraw.
    animator.setDuration(1000);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        applyScrollOffset(contentRect2, value, touchX, touchY);
        if (listener != null) {
          listener.onUpdate();
        }
      }
    });
  }

  /**
   * Offsets outside -leftCount..rightCount give -1.
   */
  private int zoomStepAt(int delta) {
    int realIndex = leftCount + delta;
    if (realIndex < 0 || realIndex > rightCount + leftCount) {
      return -1;
    } else {
      boolean isLandscape = context.getResources()
          .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
      return isLandscape ? zoomStepsLandscape[realIndex] : zoomSteps[realIndex];
    }
  }

  /**
   * Repeats divide by 1.4, truncate and add 1, once per step, so each step shows fewer entries.
   * E.g. 60 gives 43 after one step and 31 after two.
   */
  private int computeZoomStep(int current, int step) {
    if (step > 1) {
      current = computeZoomStep(current, step - 1);
    }
    return (int) (current / 1.4F) + 1;
  }

  private void startAnimation(int index, float x, float y) {
    animator.setIntValues(currentIndex, index);
    touchX = x;
    touchY = y;
    currentIndex = index;
    animator.start();
  }

  /**
   * Prepares every layer for every visible index before any highlight or main drawing happens.
   */
  private void drawLayers(Canvas canvas, List<Renderer> layers, float minValue, float maxValue) {
    for (int i = visibleStart; i < visibleEnd; i++) {
      for (Renderer layer : layers) {
        layer.prepare(visibleStart, visibleEnd, i);
      }
    }
    for (Renderer layer : layers) {
      layer.drawHighlight(canvas, visibleStart, visibleEnd, minValue, maxValue);
    }
    for (Renderer layer : layers) {
      layer.draw(canvas);
    }
  }

  private void layoutLayers(RectF rect, List<Renderer> layers) {
    for (Renderer layer : layers) {
      layer.bind(rect, this);
    }
  }

  /**
   * Same as computeZoomStep but dividing by 0.7, so counts grow: 60 gives 86, then 123.
   */
  private int computeZoomStepDown(int current, int step) {
    if (step > 1) {
      current = computeZoomStepDown(current, step - 1);
    }
    return (int) (current / 0.7F) + 1;
  }

  private void updateZoomSteps() {
    // Zero counts fall back to 3, and negatives are made positive.
    leftCount = style.getLeftCount() == 0 ? 3 : style.getLeftCount();
    leftCount = Math.abs(leftCount);
    rightCount = style.getRightCount() == 0 ? 3 : style.getRightCount();
    rightCount = Math.abs(rightCount);
    int zoomStepLength = leftCount + rightCount + 1;

    if (zoomSteps.length < zoomStepLength) {
      zoomSteps = new int[zoomStepLength];
    }

    // The portrait table is built only on the first call, around the style's initial count.
    if (currentIndex == -1) {
      currentIndex = style.getInitialIndex();
      zoomSteps[leftCount] = currentIndex;
      for (int i = leftCount; i > 0; i--) {
        zoomSteps[leftCount - i] = computeZoomStepDown(currentIndex, i);
      }

      for (int i = rightCount; i > 0; i--) {
        zoomSteps[leftCount + i] = computeZoomStep(currentIndex, i);
      }
    }

    // 适配横屏模式
    boolean isLandscape = context.getResources()
        .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    // In landscape, the table is the portrait one scaled by a fixed factor and truncated, and
    // currentIndex is re-read at the current focus step.
    if (isLandscape) {
      if (zoomStepsLandscape.length < zoomStepLength) {
        zoomStepsLandscape = new int[zoomStepLength];
      }

      for (int i = 0; i <= rightCount + leftCount; i++) {
        zoomStepsLandscape[i] = (int) (zoomSteps[i] * 1.8235294F);
      }
      currentIndex = zoomStepAt(focusIndex);
    }
  }

  private void updateVisibleRange() {
    pointBuf[0] = contentRect2.left;
    pointBuf[1] = 0;
    invertMapAll(pointBuf);
    // The content's left edge mapped back to data gives the first visible entry; e.g. 37.6 gives
    // 37, and negatives give 0. The window is capped at the series size.
    visibleStart = (pointBuf[0] <= 0.0f) ? 0 : (int) pointBuf[0];
    visibleEnd = visibleStart + currentIndex + 1;
    if (visibleEnd > data.getEntries().size()) {
      visibleEnd = data.getEntries().size();
    }
    data.computeIndicatorRange(visibleStart, visibleEnd, indicators);
    computeLabelPoints(scaleParams, data.getMinValue(), data.getValueRange());
    updateScaleMatrices(contentRect2.width(), contentRect2.height(), scaleParams[0], scaleParams[1]);
  }

  @Override
  public void scrollLeft(float touchX, float touchY) {
    if (data.getEntries().size() == 0) {
      return;
    }
    // One step toward fewer entries. Past the last step, focusIndex is pinned at rightCount and
    // the zoom stays as it is.
    int change = zoomStepAt(++focusIndex);
    if (change != -1) {
      currentIndex = change;
      startAnimation(currentIndex, touchX, touchY);
    } else {
      focusIndex = rightCount;
    }
  }

  @Override
  public void scrollRight(float touchX, float touchY) {
    if (data.getEntries().size() == 0) {
      return;
    }
    // One step toward more entries. Past the first step, focusIndex is pinned at -leftCount.
    int change = zoomStepAt(--focusIndex);
    if (change != -1) {
      currentIndex = change;
      startAnimation(currentIndex, touchX, touchY);
    } else {
      focusIndex = -leftCount;
    }
  }

  @Override
  public void render(Canvas canvas) {
    int size = data.getEntries().size();
    updateVisibleRange();
    // An empty series gives the layers NaN bounds.
    float minValue = size > 0 ? ((Candle) data.getEntries().get(data.getMinIndex())).getLow() : Float.NaN;
    float maxValue = size > 0 ? ((Candle) data.getEntries().get(data.getMaxIndex())).getHigh() : Float.NaN;
    drawLayers(canvas, layers, minValue, maxValue);

    for (Indicator indicator : indicators) {
      if (indicator.isVisible()) {
        float yPosition = indicator.getYPosition();
        // A positive yPosition serves as the panel's value span, padded with the indicator's own
        // ratio and offset. updateViewMatrix also makes that matrix current for the layers'
        // mapping calls.
        if (yPosition > 0) {
          computeLabelPosition(scaleParams, indicator.getMinValue(), yPosition,
              indicator.getSpaceRatio(), indicator.getExtraOffset());
          updateViewMatrix(indicator.getMatrix(), indicator.getRect(),
              scaleParams[0], scaleParams[1]);
          drawLayers(canvas, indicator.getLayers(), indicator.getMinValue(), indicator.getMaxValue());
        } else {
          updateViewMatrix(indicator.getMatrix(), indicator.getRect(), Float.NaN, Float.NaN);
          drawLayers(canvas, indicator.getLayers(), Float.NaN, Float.NaN);
        }
      }
    }
  }

  @Override
  public void layoutContent(RectF rect) {
    // The main height leaves room for the gap and every visible indicator. E.g. rect 0..1000, gap
    // 20 and two 150-pixel panels give a main bottom of 680, then panels at 700..850 and 850..1000
    // before padding.
    float guideHeight = rect.bottom - style.getGap();
    float indicatorHeight = rect.top;

    int indicatorTotalHeight = 0;
    for (Indicator item : indicators) {
      if (item.isVisible()) {
        indicatorTotalHeight += item.getHeight();
      }
    }
    float indicatorWidth;
    if (style.isAxisOnLeft()) {
      indicatorWidth = rect.right;
    } else {
      // With the axis on the right, its width comes off the main area only, not off the panels.
      indicatorWidth = rect.right - getAxisHeight();
    }
    contentRect2.set(rect.left, rect.top, indicatorWidth, guideHeight - indicatorTotalHeight);
    layoutLayers(contentRect2, layers);

    int totalHeight = 0;
    for (Indicator item : indicators) {
      if (item.isVisible()) {
        totalHeight += item.getHeight();
        float top = contentRect2.bottom + style.getGap() + totalHeight - item.getHeight();
        if (style.isAxisOnLeft()) {
          // With the axis on the left, the top uses 10 instead of the gap, while the bottom still
          // adds the gap.
          top = contentRect2.bottom + totalHeight + 10 - item.getHeight();
        }
        float bottom = contentRect2.bottom + style.getGap() + totalHeight;
        item.layout(rect.left + item.getPaddingLeft(), top + item.getPaddingTop(),
            rect.right - item.getPaddingRight(), bottom - item.getPaddingBottom());
        layoutLayers(item.getRect(), item.getLayers());
      }
    }
  }

  @Override
  public void setData(CandleSeries data) {
    // reset zeroes the cached offset, so applyZoom starts at -scrollRange with the initial count.
    super.setData(data);
    reset();
    updateZoomSteps();
    applyZoom(contentRect2.width(), currentIndex);
    computeLabelPoints(scaleParams, data.getMinValue(), data.getValueRange());
    updateScaleMatrices(contentRect2.width(), contentRect2.height(), scaleParams[0], scaleParams[1]);
    translateBaseMatrix(contentRect2.left, contentRect2.top);
  }

  public void setListener(UpdateListener listener) {
    this.listener = listener;
  }

  public RectF getContentRect() {
    return contentRect2;
  }

  public int getAxisHeight() {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // The density is truncated before multiplying, so density 2.75 gives 120.
    return (int) metrics.density * 60;
  }

  public int getFocusIndex() {
    return focusIndex;
  }

  public void addIndicator(Indicator indicator) {
    indicators.add(indicator);
  }

  public void addMarker(Marker marker) {
    volumeLayer.addOverlay(marker);
  }

  /**
   * 图表刷新通知
   */
  public static interface UpdateListener {

    public abstract void onUpdate();
  }
}
