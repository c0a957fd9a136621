/*
 * Turns touch input into chart actions and draws a CandleSeries through a BaseRenderer that can be
 * swapped. Each touch event goes first to a ScaleGestureDetector and then, unless a second finger
 * has made the sequence a pinch, to GestureDetector2, which calls back onHorizontalScroll,
 * onVerticalScroll and onTap. Those callbacks scroll the render or move or toggle the crosshair,
 * and they report to the KLineHandler. The view, the render and the handler share one entry set:
 * setRender, setEntrySet, refresh and onSizeChanged all hand it to the render again. The render
 * can be laid out only after onSizeChanged has given viewRect a size.
 */
package com.lornevo.android.widgets.chart.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import com.lornevo.android.widgets.chart.kline.data.Candle;
import com.lornevo.android.widgets.chart.kline.data.CandleSeries;
import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;
import com.lornevo.android.widgets.chart.kline.renderer.DefaultRender;
import com.lornevo.android.widgets.chart.kline.renderer.KlineRenderer;
import com.lornevo.android.widgets.chart.kline.util.ChartUtils;
import com.lornevo.android.widgets.chart.kline.util.GestureDetector2;

import java.util.List;

/**
 * The chart view. It draws its entry set through a render and turns touches into chart actions:
 * a horizontal drag scrolls the chart, a tap puts the crosshair on a candle (or removes it), a
 * drag with the crosshair shown moves it, and a pinch asks the handler for a zoom step. Every
 * setEntrySet must be followed by refresh.
 * <p>
 * Made in code (as InteractiveKLineBlankLabelView does) the view draws candles with a
 * KlineRenderer; inflated from a layout it draws the price line of a depth chart with a
 * DefaultRender styled from the layout attributes.
 */
public class InteractiveKLineView extends View implements GestureDetector2.GestureListener {

  /**
   * Pinch scale, relative to the last step, at which the next zoom step is asked for.
   */
  private static final float ZOOM_STEP_SCALE = 1.25f;
  /**
   * Past a scroll edge the chart follows the finger at this fraction of its movement.
   */
  private static final float EDGE_RESISTANCE = 0.3f;

  /**
   * Content area inside the padding. It stays empty until the first onSizeChanged, and while it is
   * empty refresh and updateLayers skip layout and onDraw draws nothing.
   */
  private final RectF viewRect = new RectF();
  /**
   * Scratch buffer reused by highlightAt, so mapping a touch to data coordinates allocates nothing
   * per move.
   */
  private final float[] point = new float[2];
  private final GestureDetector2 gestureDetector = new GestureDetector2(this);
  private final ScaleGestureDetector scaleDetector;
  /**
   * Lets a KlineRenderer ask for a redraw on its own. It is attached only when the render is a
   * KlineRenderer.
   */
  private final KlineRenderer.UpdateListener updateListener = new KlineRenderer.UpdateListener() {
    @Override
    public void onUpdate() {
      invalidate();
    }
  };

  private BaseRenderer render;
  private CandleSeries entrySet = new CandleSeries();
  private KLineHandler kLineHandler;
  private boolean enableLeftRefresh = true;
  private boolean enableRightRefresh = true;

  /**
   * True while the crosshair is shown. Drags then move the crosshair instead of scrolling, and the
   * end of the gesture skips the spring back.
   */
  private boolean highlighting = false;
  /**
   * Set by any horizontal drag during the current touch sequence and cleared when the sequence
   * ends. It chooses onChartIdle over onViewIdle.
   */
  private boolean scrolled = false;
  /**
   * Set once a second finger comes down. It keeps the rest of the sequence away from
   * gestureDetector, so a pinch never also counts as a scroll or a tap.
   */
  private boolean scaling = false;
  /**
   * Limits onChartReady to once per entry set. setEntrySet clears it.
   */
  private boolean readyNotified = false;
  /**
   * x of the previous touch event. onHorizontalScroll subtracts the current x from it to get the
   * scroll step.
   */
  private float lastX;
  /**
   * Product of the pinch scale factors since the last zoom step, reset to 1 at each step and at
   * each new pinch.
   */
  private float scaleSinceStep = 1f;

  public InteractiveKLineView(Context context) {
    super(context);
    // Field initialisers run before this body, so setRender already receives the empty
    // CandleSeries and never a null set.
    scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    setRender(new KlineRenderer(context));
  }

  public InteractiveKLineView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public InteractiveKLineView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    DefaultRender defaultRender = new DefaultRender();
    defaultRender.setStyle(ChartUtils.readStyle(context, attrs, defStyleAttr));
    setRender(defaultRender);
  }

  public BaseRenderer getRender() {
    return render;
  }

  /**
   * Draws the entry set with another render from now on. Call refresh afterwards to lay it out.
   */
  public void setRender(BaseRenderer render) {
    // Switching render drops the crosshair directly, without clearHighlight or onHighlightCleared
    // reaching the handler.
    this.render = render;
    render.setData(entrySet);
    if (render instanceof KlineRenderer) {
      ((KlineRenderer) render).setListener(updateListener);
    }
    highlighting = false;
    render.clearTouch();
  }

  public CandleSeries getEntrySet() {
    return entrySet;
  }

  /**
   * Binds a new entry set and removes the crosshair. The set is drawn at the next refresh.
   */
  public void setEntrySet(CandleSeries entrySet) {
    this.entrySet = entrySet;
    // Cleared so that the next refresh that finds entries and a size reports onChartReady again
    // for this set.
    readyNotified = false;
    render.setData(entrySet);
    // Clears the crosshair through the path that also notifies the handler, because its old index
    // may not exist in the new set.
    if (highlighting || render.isTouching()) {
      clearHighlightState();
    }
    if (kLineHandler != null) {
      kLineHandler.onChartReset();
    }
  }

  public KLineHandler getKLineHandler() {
    return kLineHandler;
  }

  public void setKLineHandler(KLineHandler kLineHandler) {
    this.kLineHandler = kLineHandler;
  }

  /**
   * Whether the chart may be pulled past its left (oldest) edge; it springs back when released.
   */
  public boolean getEnableLeftRefresh() {
    return enableLeftRefresh;
  }

  public void setEnableLeftRefresh(boolean enableLeftRefresh) {
    this.enableLeftRefresh = enableLeftRefresh;
  }

  /**
   * Whether the chart may be pulled past its right (newest) edge; it springs back when released.
   */
  public boolean getEnableRightRefresh() {
    return enableRightRefresh;
  }

  public void setEnableRightRefresh(boolean enableRightRefresh) {
    this.enableRightRefresh = enableRightRefresh;
  }

  /**
   * Lays the render out again and redraws the entry set from its newest entries.
   */
  public void refresh() {
    // Before the first onSizeChanged there is no area to lay out. The data is still bound, and
    // onSizeChanged lays it out later.
    if (!viewRect.isEmpty()) {
      render.layoutContent(viewRect);
    }
    render.setData(entrySet);
    invalidate();
    if (kLineHandler != null) {
      kLineHandler.onChartUpdated();
      // Fires only when the view has a size and the set has entries. A refresh of an empty set
      // leaves readyNotified false so a later refresh can still report ready.
      if (!readyNotified && !viewRect.isEmpty() && !entrySet.getEntries().isEmpty()) {
        readyNotified = true;
        kLineHandler.onChartReady();
      }
    }
  }

  /**
   * Lays the render out again after indicator panels were shown or hidden, and redraws.
   */
  public void updateLayers() {
    if (!viewRect.isEmpty()) {
      render.layoutContent(viewRect);
    }
    invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Padding is taken off every side. For example, a 400 by 300 view with 16 px padding gives a
    // 368 by 268 area starting at (16, 16).
    viewRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    // The render needs the content size before the entry set can be placed in it.
    render.layoutContent(viewRect);
    render.setData(entrySet);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (viewRect.isEmpty()) {
      return;
    }
    render.render(canvas);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A disabled view returns false, so the touch sequence is not consumed here and the parent can
    // handle it.
    if (!isEnabled()) {
      return false;
    }
    // The scale detector sees every event, including the up and cancel events that end the
    // sequence, so it can finish a pinch cleanly.
    scaleDetector.onTouchEvent(event);
    float x = event.getX();
    float y = event.getY();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastX = x;
        scrolled = false;
        scaling = false;
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        // A second finger starts a pinch; the parent must not take the gesture over.
        scaling = true;
        disallowParentIntercept(true);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // After a pinch the up event is kept from gestureDetector, so lifting the fingers cannot
        // count as a tap.
        if (!scaling) {
          gestureDetector.onTouchEvent(event, x, y);
        }
        disallowParentIntercept(false);
        onGestureEnd(event, x, y);
        // Returns before lastX is updated. ACTION_DOWN sets lastX afresh, so the next sequence
        // starts from its own first x.
        return true;
      default:
        break;
    }
    // gestureDetector returns true once it has locked onto a horizontal drag.
    if (!scaling && gestureDetector.onTouchEvent(event, x, y)) {
      // Locked to a horizontal drag: the parent must not scroll vertically any more.
      disallowParentIntercept(true);
    }
    // Updated only after gestureDetector has run, so the onHorizontalScroll it triggers still sees
    // the previous x in lastX.
    lastX = x;
    return true;
  }

  private void onGestureEnd(MotionEvent event, float x, float y) {
    if (scrolled && !highlighting) {
      // Springs back inside the edges after a pull past them.
      render.scrollByClamped(0f);
      invalidate();
    }
    if (kLineHandler != null) {
      kLineHandler.onChartUp(event, x, y);
      if (scrolled && !highlighting) {
        kLineHandler.onChartIdle();
      } else {
        kLineHandler.onViewIdle();
      }
    }
    scrolled = false;
    scaling = false;
  }

  @Override
  public void onHorizontalScroll(MotionEvent event, float viewX, float viewY) {
    scrolled = true;
    if (highlighting) {
      highlightAt(viewX, viewY);
      return;
    }
    // Moving the finger right shows older entries, which lowers the diff.
    float diff = lastX - viewX;
    // For example, lastX 300 and viewX 280 give a diff of 20, which moves toward newer entries. If
    // the render reports that this step would leave its range and pull is enabled for that edge,
    // the chart moves by 20 × 0.3 = 6. Otherwise the scroll stays clamped at the edge.
    boolean pastEdge = !render.isInRange(diff);
    // A positive diff leaves through the right (newest) edge and a negative one through the left,
    // which picks which of the two flags applies.
    if (pastEdge && (diff > 0 ? enableRightRefresh : enableLeftRefresh)) {
      render.scrollBy(diff * EDGE_RESISTANCE);
    } else {
      render.scrollByClamped(diff);
    }
    invalidate();
  }

  @Override
  public void onVerticalScroll(MotionEvent event, float viewX, float viewY) {
    // Vertical moves are taken from the parent only while the crosshair is shown. Otherwise they
    // are left to the parent, for example a scrolling container.
    if (highlighting) {
      disallowParentIntercept(true);
      highlightAt(viewX, viewY);
    }
  }

  @Override
  public void onTap(MotionEvent event, float viewX, float viewY) {
    // A tap toggles the crosshair. A tap while it is shown removes it rather than moving it.
    if (highlighting) {
      clearHighlightState();
    } else {
      highlightAt(viewX, viewY);
    }
  }

  /**
   * Puts the crosshair at the touch point and reports the candle under it. Without entries the
   * render ignores the touch and nothing is reported.
   */
  private void highlightAt(float x, float y) {
    render.setTouchPoint(x, y);
    // The render decides whether the point can carry a crosshair. When it refuses, no state
    // changes and the handler hears nothing.
    if (!render.isTouching()) {
      return;
    }
    highlighting = true;
    invalidate();
    if (!(render instanceof KlineRenderer)) {
      // The line render has no candle per x position; it only snaps the crosshair to the line.
      return;
    }
    List<Candle> entries = entrySet.getEntries();
    point[0] = x;
    point[1] = y;
    // Maps the view point into data coordinates, in which x counts entries, so the whole part of x
    // is the candle index.
    render.invertMapAll(point);
    // floor rather than a cast, so an x of -0.3 gives -1 and the clamp turns it into 0 instead of
    // truncating toward zero. For example, 12.7 gives 12.
    int index = (int) Math.floor(point[0]);
    // Clamps touches beyond either end of the series onto the first or last candle. With 50
    // entries an index of 57 becomes 49.
    index = Math.max(0, Math.min(entries.size() - 1, index));
    entrySet.setSelectedIndex(index);
    Candle candle = entries.get(index);
    // The handler hears all three names of the same event, in this order.
    if (kLineHandler != null) {
      kLineHandler.showHighlight(candle, index, x, y);
      kLineHandler.onShow(candle, index, x, y);
      kLineHandler.onCandleSelected(candle, index, x, y);
    }
  }

  private void clearHighlightState() {
    highlighting = false;
    render.clearTouch();
    invalidate();
    // Both names of the removal event are called, clearHighlight first.
    if (kLineHandler != null) {
      kLineHandler.clearHighlight();
      kLineHandler.onHighlightCleared();
    }
  }

  /**
   * getParent is null while the view is detached, and the request is then skipped.
   */
  private void disallowParentIntercept(boolean disallow) {
    ViewParent parent = getParent();
    if (parent != null) {
      parent.requestDisallowInterceptTouchEvent(disallow);
    }
  }

  /**
   * Turns a pinch into zoom steps: each time the fingers spread or close by ZOOM_STEP_SCALE the
   * handler is asked for one step around the pinch focus.
   */
  private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
      scaleSinceStep = 1f;
      return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      // Factors multiply. For example, 1.1 followed by 1.15 gives 1.265, which reaches 1.25 and
      // asks for one zoom-in step. Closing the fingers to 0.8, which is 1/1.25, or below asks for
      // one zoom-out step.
      scaleSinceStep *= detector.getScaleFactor();
      // Without a handler the product keeps growing, because no step resets it.
      if (kLineHandler == null) {
        return true;
      }
      float fx = detector.getFocusX();
      float fy = detector.getFocusY();
      if (scaleSinceStep >= ZOOM_STEP_SCALE) {
        // Reset before calling out, so each crossing of the threshold yields exactly one step,
        // however far the fingers travel between two onScale calls.
        scaleSinceStep = 1f;
        // The synthetic event is recycled right after the calls, so handlers may read it only
        // during the call and must not keep it.
        MotionEvent event = obtainEvent(fx, fy);
        kLineHandler.onChartDown(event, fx, fy);
        kLineHandler.onKLineDown(event, fx, fy);
        event.recycle();
      } else if (scaleSinceStep <= 1f / ZOOM_STEP_SCALE) {
        scaleSinceStep = 1f;
        MotionEvent event = obtainEvent(fx, fy);
        kLineHandler.onChartMove(event, fx, fy);
        kLineHandler.onKLineDrag(event, fx, fy);
        event.recycle();
      }
      return true;
    }

    private MotionEvent obtainEvent(float fx, float fy) {
      long now = SystemClock.uptimeMillis();
      // Down time and event time are both now, the action is ACTION_MOVE, and the meta state is 0,
      // with the pinch focus as its position.
      return MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, fx, fy, 0);
    }
  }
}
