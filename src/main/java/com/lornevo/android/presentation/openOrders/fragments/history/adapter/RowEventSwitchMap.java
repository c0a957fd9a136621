/*
 * Holds an array indexed by OrderHistoryAdapter.LoadState ordinal, sized to the number of
 * constants and filled in the static block: NO_MORE_LOAD maps to 1, DISABLE_ENDLESS to 2,
 * ON_CANCEL to 3 and ON_ERROR to 4.
 */
package com.lornevo.android.presentation.openOrders.fragments.history.adapter;

// Maps the load state constants to the indices used by switch statements.
public final class RowEventSwitchMap {
    /**
     * Any LoadState constant not set below keeps 0, which matches no case label, so a switch on it
     * goes to its default branch. Because entries are indexed by ordinal(), reordering the
     * constants keeps the mapping right.
     */
    public static final int[] $SwitchMap$com$lornevo$android$presentation$openOrders$fragments$history$adapter$OrderHistoryAdapter$LoadState = new int[OrderHistoryAdapter.LoadState.values().length];

    static {
        $SwitchMap$com$lornevo$android$presentation$openOrders$fragments$history$adapter$OrderHistoryAdapter$LoadState[OrderHistoryAdapter.LoadState.NO_MORE_LOAD.ordinal()] = 1;
        $SwitchMap$com$lornevo$android$presentation$openOrders$fragments$history$adapter$OrderHistoryAdapter$LoadState[OrderHistoryAdapter.LoadState.DISABLE_ENDLESS.ordinal()] = 2;
        $SwitchMap$com$lornevo$android$presentation$openOrders$fragments$history$adapter$OrderHistoryAdapter$LoadState[OrderHistoryAdapter.LoadState.ON_CANCEL.ordinal()] = 3;
        $SwitchMap$com$lornevo$android$presentation$openOrders$fragments$history$adapter$OrderHistoryAdapter$LoadState[OrderHistoryAdapter.LoadState.ON_ERROR.ordinal()] = 4;
    }
}
