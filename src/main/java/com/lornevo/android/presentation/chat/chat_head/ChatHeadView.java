/*
 * Floating view that the user drags around a WindowManager window by editing its
 * WindowManager.LayoutParams. When the finger lifts, a Runnable reposted to the view's Handler
 * glides it to the left or right screen edge. Each touch goes through a GestureDetector first, and
 * a single tap is reported through ChatHeadCallback.onTap. setWindowManager and
 * setWindowLayoutParams must be called before the first touch, because onTouch uses both directly.
 */
package com.lornevo.android.presentation.chat.chat_head;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class ChatHeadView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
  private GestureDetector gestureDetector;

  /**
   * Window position copied from params at ACTION_DOWN. Each ACTION_MOVE adds the finger's total
   * raw offset since the down event to it, rather than adding up small per-event deltas.
   */
  private int startX;

  private int startY;

  private float downRawX;

  private float downRawY;

  private WindowManager windowManager;

  public WindowManager.LayoutParams params;

  private long downTime;

  private boolean ready;

  /**
   * Not the view's own width. getWidthSize stores screen width minus view width, which is the
   * largest x that keeps the view fully on screen. It is refreshed at every ACTION_DOWN.
   */
  private int viewWidth;

  private ChatHeadSnapAnimator snapAnimator;

  private ChatHeadCallback delegate;

  public ChatHeadView(Context context, ChatHeadCallback delegateOnclick) {
    super(context);
    delegate = delegateOnclick;
    ready = true;
    snapAnimator = new ChatHeadSnapAnimator();
    gestureDetector = new GestureDetector(context, new TapGestureListener());
    setOnTouchListener(this);
  }

  public void setWindowManager(WindowManager windowManager) {
    this.windowManager = windowManager;
  }

  public void setWindowLayoutParams(WindowManager.LayoutParams params) {
    this.params = params;
  }

  @Override public void onClick(View view) {

  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    // The detector sees every event before the switch. A single tap calls onTap, and the same
    // event still reaches ACTION_UP below, so a tap also starts a snap to an edge.
    if (gestureDetector.onTouchEvent(event)) {
      delegate.onTap();
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downTime = System.currentTimeMillis();
        startX = params.x;
        startY = params.y;

        downRawX = event.getRawX();
        downRawY = event.getRawY();

        viewWidth = getWidthSize();
        // Stops any edge animation still running, so it cannot move the view while the finger
        // drags it.
        snapAnimator.cancel();
        break;
      case MotionEvent.ACTION_MOVE:
        // Example: params.x was 100 at down and the finger went down at raw x 300; at raw x 340,
        // newX = 100 + 40 = 140.
        final int newX = startX + (int) (event.getRawX() - downRawX);
        final int newY = startY + (int) (event.getRawY() - downRawY);

        params.x = newX;
        params.y = newY;

        // params are updated even when the view is detached; only the window update is skipped.
        if (isAttachedToWindow()) {
          windowManager.updateViewLayout(this, params);
        }
        break;
      case MotionEvent.ACTION_UP:
        Display display = windowManager.getDefaultDisplay();
        Point sizePoint = new Point();
        display.getSize(sizePoint);

        // Example: a 1080 px screen and a 120 px view give viewWidth 960 and target 480. Releasing
        // at raw x 500 snaps to x 960; releasing at 400 snaps to x 0.
        int target = viewWidth / 2;

        // Snap to the nearest horizontal screen edge
        float x = event.getRawX() >= target ? viewWidth : 0;
        snapAnimator.start(x, params.y);
    }
    // Returning false leaves the event unconsumed by this listener.
    return false;
  }

  public int getWidthSize(){
   Display display = windowManager.getDefaultDisplay();
   Point sizePoint = new Point();
   display.getSize(sizePoint);
   viewWidth = sizePoint.x - getWidth();
   return viewWidth;
  }

  // Moves the view towards the target position over 400 ms
  private final class ChatHeadSnapAnimator implements Runnable {

    private long startTime;

    private float targetX;

    private float targetY;

    void cancel() {
      getHandler().removeCallbacks(this);
    }

    void start(float x, float y) {
      targetX = x;
      targetY = y;
      startTime = System.currentTimeMillis();
      getHandler().post(this);
    }

    @Override public void run() {
      // Ends the repost loop once the view's root is no longer attached to a parent.
      if (getRootView() == null || getRootView().getParent() == null) {
        return;
      }

      // Each frame moves the view by progress times the remaining distance and reposts until 400
      // ms have passed. The frame with progress 1 closes the whole remaining gap, apart from int
      // truncation in moveBy.
      final float progress = Math.min(1, (System.currentTimeMillis() - startTime) / 400f);

      float deltaX = progress * (targetX - params.x);
      float deltaY = progress * (targetY - params.y);

      moveBy(deltaX, deltaY);

      if (progress < 1) {
        getHandler().post(this);
      }
    }
  }

  private void moveBy(float deltaX, float deltaY) {
    // The casts truncate toward zero, so a delta below one pixel moves nothing on that frame.
    params.x += (int) deltaX;
    params.y += (int) deltaY;

    windowManager.updateViewLayout(this, params);
  }

  private final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Returning true makes gestureDetector.onTouchEvent return true for a single tap, which is
     * what makes onTouch call delegate.onTap.
     */
    @Override public boolean onSingleTapUp(MotionEvent e) {
      return true;
    }

  }

  public interface ChatHeadCallback {
    void onTap();
  }

  public ChatHeadCallback getDelegateOnclick() {
    return delegate;
  }

  public void setDelegateOnclick(ChatHeadCallback delegateOnclick) {
    this.delegate = delegateOnclick;
  }

  public GestureDetector getGuester() {
    return gestureDetector;
  }

  public void setGuester(GestureDetector gestureDetector) {
    this.gestureDetector = gestureDetector;
  }

  public WindowManager.LayoutParams getParams() {
    return params;
  }

  public void setParams(WindowManager.LayoutParams params) {
    this.params = params;
  }

  public WindowManager.LayoutParams getViewParams() {
    return params;
  }
}
