/*
 * Holds the coordinate pipeline for chart renderers. scaleMatrix maps a data point (entry index,
 * value) into content-local pixels, offsetMatrix applies horizontal zoom and scroll, and
 * baseMatrix moves the result to the content rectangle's origin; the inverse chain turns touches
 * back into data. A non-identity viewMatrix replaces that chain for a sub-panel. The scroll
 * position is offsetMatrix's x translation, and matrixValues caches the last values read from it,
 * so getCurrentOffset and isInRange read that cache rather than the live matrix.
 */
package com.lornevo.android.widgets.chart.kline.renderer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.data.CandleSeries;
import com.lornevo.android.widgets.chart.kline.data.ChartStyle;

public abstract class BaseRenderer {

  protected ChartStyle style = new ChartStyle();
  protected CandleSeries data;
  protected final RectF contentRect = new RectF();
  /**
   * Set when an already laid-out content rectangle changes. applyZoom then rescales a negative
   * offset to the new scroll range and clears the flag.
   */
  protected boolean dirty = false;

  private final Matrix scaleMatrix = new Matrix();
  private final Matrix offsetMatrix = new Matrix();
  private final Matrix baseMatrix = new Matrix();
  private final Matrix viewMatrix = new Matrix();
  private final Matrix inverseMatrix = new Matrix();
  private final Matrix labelMatrix = new Matrix();

  private final float[] tmpPoint = new float[2];
  /**
   * Cache of offsetMatrix's nine values: index 0 is the x scale and index 2 the x translation.
   */
  private final float[] matrixValues = new float[9];
  private final float[] valuePoint = new float[2];

  private float spaceRatio = 1.3f;
  private float extraOffset = 0f;
  private float maxOffset = 0f;
  /**
   * scrollRange is how many pixels the zoomed content extends beyond the view width. maxOffset is
   * only ever 0 in this class.
   */
  private float scrollRange = 0f;
  private float lastScrollRange = 0f;
  private float scrollDistance = 0f;

  private boolean touching = false;
  private final float[] touchPoint = new float[2];

  /**
   * All three branches give the same linear map: value offset goes to rect.bottom and offset +
   * range to rect.top. E.g. with rect 100..300, offset 10 and range 50, the value 10 maps to 300,
   * 35 to 200 and 60 to 100. NaN inputs fail the first test and take the last branch. The result
   * is also copied into viewMatrix, so later mapping calls use it until updateScaleMatrices resets
   * viewMatrix.
   */
  protected void updateViewMatrix(Matrix matrix, RectF rectF, float offset, float range) {
    if (offset + range > 0) {
      if (offset >= 0) {
        matrix.reset();
        matrix.postTranslate(0, -offset);
        matrix.postScale(1f, -(rectF.height() / range));
        matrix.postTranslate(0, rectF.bottom);
      } else {
        matrix.reset();
        matrix.postScale(1f, -(rectF.height() / range));
        matrix.postTranslate(0, rectF.top + (offset + range) / range * rectF.height());
      }
    } else {
      matrix.reset();
      matrix.postTranslate(0, -(offset + range));
      matrix.postScale(1f, -(rectF.height() / range));
      matrix.postTranslate(0, rectF.top);
    }
    viewMatrix.set(matrix);
  }

  public boolean isInRange(float range) {
    // 已到达最小偏移且继续越界
    if (matrixValues[2] - range < -scrollRange && matrixValues[2] <= -scrollRange) {
      return false;
    }
    // 已到达最大偏移且继续越界
    if (matrixValues[2] - range > maxOffset && matrixValues[2] >= maxOffset) {
      return false;
    }
    return true;
  }

  public boolean canDragBy(float diff) {
    return true;
  }

  public void scrollBy(float diff) {
    offsetMatrix.getValues(matrixValues);
    // Unclamped; scrollByClamped is the bounded variant.
    matrixValues[2] -= diff;
    offsetMatrix.setValues(matrixValues);
  }

  public void addOffset(float diff) {
    // Accumulates drag distance. While the total is nonzero, applyZoom keeps the raw offset
    // instead of rescaling it.
    scrollDistance -= diff;
  }

  public void scrollByClamped(float diff) {
    offsetMatrix.getValues(matrixValues);
    matrixValues[2] -= diff;
    scrollDistance = 0f;

    // Keep the translation within [-scrollRange, maxOffset].
    if (matrixValues[2] < -scrollRange) {
      matrixValues[2] = -scrollRange;
    }

    if (matrixValues[2] > maxOffset) {
      matrixValues[2] = maxOffset;
    }

    offsetMatrix.setValues(matrixValues);
  }

  /**
   * Turns a first-visible entry index into an x translation: origin's share of the size - range
   * possible start positions, times scrollRange, negated and capped at scrollRange. E.g. with 100
   * entries, range 40 and scrollRange 600, origin 30 gives -300, and origin 60 or more gives -600.
   * A series no longer than range cannot scroll, so the result is 0.
   */
  protected float computeOffsetLimit(float range, int origin) {
    int size = data.getEntries().size();
    if (size <= range) {
      return 0f;
    }
    float fixed = scrollRange * origin;
    return -Math.min(scrollRange, fixed / (size - range));
  }

  public void mapOffsetPoints(float[] fs) {
    labelMatrix.mapPoints(fs);
    baseMatrix.mapPoints(fs);
  }

  public void mapAllPoints(float[] fs) {
    scaleMatrix.mapPoints(fs);
    offsetMatrix.mapPoints(fs);
    baseMatrix.mapPoints(fs);
  }

  public void mapPointsByMatrix(Matrix matrix, float[] fs) {
    if (matrix != null) {
      viewMatrix.set(matrix);
    }
    // An identity viewMatrix means no panel mapping is active, so the full scale, offset and base
    // chain is used.
    if (viewMatrix.isIdentity()) {
      mapAllPoints(fs);
    } else {
      viewMatrix.mapPoints(fs);
    }
  }

  /**
   * Undoes the chain in reverse order (base, then offset, then scale), reusing inverseMatrix for
   * each step.
   */
  public void invertMapAll(float[] fs) {
    inverseMatrix.reset();
    baseMatrix.invert(inverseMatrix);
    inverseMatrix.mapPoints(fs);

    offsetMatrix.invert(inverseMatrix);
    inverseMatrix.mapPoints(fs);

    scaleMatrix.invert(inverseMatrix);
    inverseMatrix.mapPoints(fs);

  }

  public void invertMapPoints(Matrix matrix, float[] fs) {
    if (matrix != null) {
      viewMatrix.set(matrix);
    }

    if (viewMatrix.isIdentity()) {
      invertMapAll(fs);
    } else {
      inverseMatrix.reset();
      viewMatrix.invert(inverseMatrix);
      inverseMatrix.mapPoints(fs);
    }
  }

  public void invertMapOffset(float[] fs) {
    inverseMatrix.reset();
    baseMatrix.invert(inverseMatrix);
    inverseMatrix.mapPoints(fs);
    labelMatrix.invert(inverseMatrix);
    inverseMatrix.mapPoints(fs);
  }

  protected void translateBaseMatrix(float dx, float dy) {
    baseMatrix.reset();
    baseMatrix.postTranslate(dx, dy);
  }

  protected void updateScaleMatrices(float sw, float sh, float offset, float range) {
    // X spreads the whole series across sw, so zoom and scroll come only from offsetMatrix.
    // Resetting viewMatrix returns mapping to the full chain.
    float scaleX = sw / data.getEntries().size();
    scaleMatrix.reset();
    scaleMatrix.postTranslate(0, -offset);
    scaleMatrix.postScale(scaleX, -(sh / range));
    scaleMatrix.postTranslate(0, sh);
    viewMatrix.reset();
  }

  protected void updateOffsetMatrices(float sw, float sh, float offset, float range,
      float minOffset, float range2) {
    float scaleX = sw / range2;
    float scaleY = sh / range;
    scaleMatrix.reset();
    scaleMatrix.postTranslate(0, -offset);
    scaleMatrix.postScale(scaleX, -scaleY);
    scaleMatrix.postTranslate(0, sh);
    labelMatrix.reset();
    labelMatrix.postTranslate(-minOffset, 0);
    labelMatrix.postScale(scaleX, scaleY);
    labelMatrix.postTranslate(0, sw);
    viewMatrix.reset();
  }

  /**
   * Scales offsetMatrix so change entries fill the width (scaleX = size / change), then rebuilds
   * the translation from the value cached in matrixValues. A cached 0, as after reset, jumps to
   * -scrollRange. A negative one is rescaled proportionally when no drag is pending or the rect
   * changed, e.g. -300 with old range 600 and new range 900 becomes -450. A positive one is
   * shifted by the growth in scroll range. When scaleX is 1 or less, no translation is applied.
   */
  protected void applyZoom(float sw, float change) {
    float originCount = data.getEntries().size();
    float scaleX = originCount / change;
    offsetMatrix.reset();
    offsetMatrix.postScale(scaleX, 1);
    // Keep the last nonzero range so the proportional rescale has a reference.
    if (scrollRange != 0) {
      lastScrollRange = scrollRange;
    }
    updateScaleRange(sw, scaleX);
    if (scaleX > 1) {
      if (matrixValues[2] > 0) {
        offsetMatrix.postTranslate(matrixValues[2] - (scrollRange - lastScrollRange), 0);
      } else if (matrixValues[2] < 0) {
        if (scrollDistance == 0f || dirty) {
          matrixValues[2] /= lastScrollRange;
          matrixValues[2] *= scrollRange;
          offsetMatrix.postTranslate(matrixValues[2], 0);
          dirty = false;
        } else {
          offsetMatrix.postTranslate(matrixValues[2], 0);
        }
      } else {
        setOffset(-scrollRange);
      }
    }
  }

  protected void computeLabelPoints(float[] points, float minValue, float range) {
    computeLabelPosition(points, minValue, range, spaceRatio, extraOffset);
  }

  protected void computeLabelPosition(float[] points, float minValue,
      float range, float spaceRatio, float extraOffset) {
    // Pads the range by spaceRatio, split evenly above and below, and extends only the lower end
    // by extraOffset. E.g. min 100, range 50, ratio 1.3 and extraOffset 0 give start 92.5 and span
    // 65.
    float extra = range * spaceRatio - range;
    points[0] = minValue - extra / 2 - extraOffset;
    points[1] = range + extra + extraOffset;
  }

  protected void updateScaleRange(float range, float scaleX) {
    maxOffset = 0;
    if (scaleX == 0) {
      scrollRange = 0;
      lastScrollRange = 0;
    } else {
      // E.g. width 1000 at scaleX 2.5 gives 1500 extra pixels. A zero scale clears both ranges.
      scrollRange = (scaleX - 1) * range;
    }
  }

  public void setTouchPoint(float tx, float ty) {
    // Touches are recorded only when the series has entries, so data must already be set.
    if (data.getEntries().size() > 0) {
      touching = true;
      touchPoint[0] = tx;
      touchPoint[1] = ty;
    }
  }

  public void clearTouch() {
    touching = false;
    touchPoint[0] = -1;
    touchPoint[1] = -1;
  }

  public boolean isTouching() {
    return touching;
  }

  public float[] getTouchPoint() {
    return touchPoint;
  }

  public float getScrollDistance() {
    return scrollDistance;
  }

  public float getMinOffset() {
    return -scrollRange;
  }

  public float getCurrentOffset() {
    return matrixValues[2];
  }

  public void setOffset(float offset) {
    offsetMatrix.getValues(matrixValues);
    matrixValues[2] = (offset > 0) ? -offset : offset;
    offsetMatrix.setValues(matrixValues);
  }

  public void setData(CandleSeries inData) {
    this.data = inData;
  }

  public CandleSeries getData() {
    return data;
  }

  public void setStyle(ChartStyle style) {
    this.style = style;
  }

  public ChartStyle getStyle() {
    return this.style;
  }

  public void setContentRect(RectF rect) {
    if (contentRect.height() > 0 && !contentRect.equals(rect)) {
      dirty = true;
    }
    contentRect.set(rect);
  }

  /**
   * Clears every matrix and the cached offset values, but leaves scrollRange, scrollDistance and
   * dirty unchanged.
   */
  public void reset() {
    scaleMatrix.reset();
    offsetMatrix.reset();
    baseMatrix.reset();
    viewMatrix.reset();
    inverseMatrix.reset();
    labelMatrix.reset();
    tmpPoint[0] = tmpPoint[1] = 0;
    for (int i = 0; i < 9; i++) {
      matrixValues[i] = 0.0f;
    }
  }

  public abstract void render(Canvas canvas);

  public abstract void layoutContent(RectF rect);

  public abstract void scrollLeft(float touchX, float touchY);

  public abstract void scrollRight(float touchX, float touchY);

  /**
   * Zooms to change visible entries while keeping the entry under touchX in place. The clamped
   * touch is mapped back to an entry index with the pre-zoom matrices, and origin is that index
   * minus the entries left of the touch. E.g. width 1000 from 0, change 50, touchX 400: 20 entries
   * sit left of the touch. If the touch maps to entry 70, origin is 50. With 200 entries,
   * scrollRange is 3000 and the offset -1000, so entry 50 starts the view.
   */
  public void applyScrollOffset(RectF rect, float change, float touchX, float touchY) {
    if (touchX < rect.left) {
      touchX = rect.left;
    }
    if (touchX > rect.right) {
      touchX = rect.right;
    }
    offsetMatrix.getValues(matrixValues);
    // 以触点为中心缩放：触点左侧在新缩放下可容纳的条目数
    int visibleBefore = (int) ((touchX - rect.left) * change / rect.width());
    tmpPoint[0] = touchX;
    tmpPoint[1] = 0;
    invertMapAll(tmpPoint);
    int origin = tmpPoint[0] <= visibleBefore ? 0 : (int) Math.abs(tmpPoint[0] - visibleBefore);
    matrixValues[0] = data.getEntries().size() / change;
    updateScaleRange(rect.width(), matrixValues[0]);
    matrixValues[2] = computeOffsetLimit(change, origin);
    offsetMatrix.setValues(matrixValues);
  }
}
