package com.lornevo.android.presentation.coinPairMarket.general.b;

/**
 * describe：Listens to item touch move events and item swipe events.
 */

public interface ItemTouchAdapter {
    /**
     * ItemTouchCallback.onMove ignores this return value.
     */
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
