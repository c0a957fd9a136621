package com.lornevo.android.presentation.coinPairMarket.general.b;

/**
 * describe：Listens to selected and cleared events for a view holder.
 */

public interface ItemTouchViewHolder {
    /**
     * Called when a drag or swipe starts; onItemClear is called when the interaction ends.
     */
    void onItemSelected();
    void onItemClear();
}
