package com.lornevo.android.widgets.chart.kline;

import android.view.MotionEvent;

import com.lornevo.android.widgets.chart.kline.data.Candle;

/**
 * Callbacks of {@link InteractiveKLineView}. The screens that host a chart name the same events
 * differently, so each event is offered under every name in use and all methods are defaults: an
 * implementer overrides only the names it needs. The view calls every name of an event.
 */
public interface KLineHandler {

    /**
     * A pinch spreads the fingers by one zoom step; x and y are the focus of the pinch. Handlers
     * zoom the render in around that point.
     */
    default void onChartDown(MotionEvent event, float x, float y) {
    }

    /**
     * Same event as {@link #onChartDown}.
     */
    default void onKLineDown(MotionEvent event, float x, float y) {
    }

    /**
     * A pinch squeezes the fingers by one zoom step; x and y are the focus of the pinch. Handlers
     * zoom the render out around that point.
     */
    default void onChartMove(MotionEvent event, float x, float y) {
    }

    /**
     * Same event as {@link #onChartMove}.
     */
    default void onKLineDrag(MotionEvent event, float x, float y) {
    }

    /**
     * The last finger left the chart.
     */
    default void onChartUp(MotionEvent event, float x, float y) {
    }

    /**
     * The crosshair was put on the candle at index; x and y are the touch point.
     */
    default void showHighlight(Candle candle, int index, float x, float y) {
    }

    /**
     * Same event as {@link #showHighlight}.
     */
    default void onShow(Candle candle, int index, float x, float y) {
    }

    /**
     * Same event as {@link #showHighlight}.
     */
    default void onCandleSelected(Candle candle, int index, float x, float y) {
    }

    /**
     * The crosshair was removed; the highlight shown for it should be cleared.
     */
    default void clearHighlight() {
    }

    /**
     * Follows {@link #clearHighlight()} once the crosshair is gone.
     */
    default void onHighlightCleared() {
    }

    /**
     * A new entry set was bound to the view.
     */
    default void onChartReset() {
    }

    /**
     * The view was refreshed with its entry set.
     */
    default void onChartUpdated() {
    }

    /**
     * The first refresh of an entry set that has entries, once the view has a size.
     */
    default void onChartReady() {
    }

    /**
     * A horizontal drag of the chart ended.
     */
    default void onChartIdle() {
    }

    /**
     * A touch sequence ended without moving the chart.
     */
    default void onViewIdle() {
    }
}
