/*
 * Keeps one indicator panel's value range, its bounds, its mapping matrix and its draw layers.
 * reset empties the range, and each onEntry call passes an entry's values to include, which can
 * only widen minValue and maxValue. The getters then hand the range, the shared rect and the
 * matrix to the drawing code. Subclasses choose which Candle values count, and the padding, offset
 * and space-ratio hooks return fixed defaults.
 */
package com.lornevo.android.widgets.chart.kline.data;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.render.Renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * An indicator panel stacked below the main chart. CandleSeries.computeIndicatorRange resets it
 * and feeds it every visible entry, so it knows the value range it has to show; KlineRenderer lays
 * it out, maps its values through getMatrix and draws its layers into getRect.
 */
public abstract class Indicator {

  private final int height;
  /**
   * One instance for the panel's whole life. getRect and getHighlightRect both return it, so a
   * caller that changes it also moves the crosshair area.
   */
  private final RectF rect = new RectF();
  private final Matrix matrix = new Matrix();
  /**
   * getLayers returns this list itself, so layers added through either path end up in the same
   * list; nothing here removes them.
   */
  private final List<Renderer> layers = new ArrayList<>();
  private boolean visible;

  /**
   * Any real value replaces these starting bounds: include(3) then include(7) leaves min 3 and max
   * 7, a span of 4.
   */
  private float minValue = Float.MAX_VALUE;
  private float maxValue = -Float.MAX_VALUE;

  /**
   * The panel height in pixels, paddings included.
   */
  protected Indicator(int height) {
    this.height = height;
  }

  /**
   * Widens the value range to v. NaN values (the first Bollinger entry, flat DMI runs) are
   * skipped because every comparison with NaN is false.
   */
  protected void include(float v) {
    if (v < minValue) {
      minValue = v;
    }
    if (v > maxValue) {
      maxValue = v;
    }
  }

  /**
   * Called for every visible entry in index order after reset.
   */
  public abstract void onEntry(int index, Candle candle);

  /**
   * Without this before each pass, the range would keep the extremes of entries that are no longer
   * visible.
   */
  public void reset() {
    minValue = Float.MAX_VALUE;
    maxValue = -Float.MAX_VALUE;
  }

  public void layout(float left, float top, float right, float bottom) {
    rect.set(left, top, right, bottom);
  }

  public void addRenderer(Renderer renderer) {
    layers.add(renderer);
  }

  public List<Renderer> getLayers() {
    return layers;
  }

  public RectF getRect() {
    return rect;
  }

  /**
   * The area the crosshair of this panel is drawn in.
   */
  public RectF getHighlightRect() {
    return rect;
  }

  public Matrix getMatrix() {
    return matrix;
  }

  public int getHeight() {
    return height;
  }

  public float getMinValue() {
    return minValue;
  }

  public float getMaxValue() {
    return maxValue;
  }

  /**
   * The value span of the panel. It is 0 or less when no entry gave a value, and the panel is
   * then drawn without a range.
   */
  public float getYPosition() {
    // With no values, -Float.MAX_VALUE - Float.MAX_VALUE overflows to negative infinity; a single
    // value gives 0.
    return maxValue - minValue;
  }

  /**
   * The value span is widened by this factor, half above and half below, so lines do not touch
   * the panel edges.
   */
  public float getSpaceRatio() {
    return 1.2f;
  }

  public float getExtraOffset() {
    return 0f;
  }

  public float getPaddingLeft() {
    return 0f;
  }

  public float getPaddingTop() {
    return 0f;
  }

  public float getPaddingRight() {
    return 0f;
  }

  public float getPaddingBottom() {
    return 0f;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  /**
   * Only a visible panel needs its value range.
   */
  public boolean isEnabled() {
    return visible;
  }
}
