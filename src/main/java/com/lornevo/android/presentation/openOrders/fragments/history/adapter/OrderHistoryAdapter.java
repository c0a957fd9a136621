/*
 * The private constructor keeps the class from being created; it only groups LoadState for the
 * endless list.
 */
package com.lornevo.android.presentation.openOrders.fragments.history.adapter;

/**
 * Holds the load states of the order history's endless list (see RowEventSwitchMap).
 */
public final class OrderHistoryAdapter {

    private OrderHistoryAdapter() {
    }

    /**
     * State of the "load more" row at the end of the list.
     */
    public enum LoadState {
        MORE_TO_LOAD,
        DISABLE_ENDLESS,
        NO_MORE_LOAD,
        ON_CANCEL,
        ON_ERROR
    }
}
