/*
 * Enumerates three order types: limit, stop-limit and market.
 */
package com.lornevo.android.presentation.main.fragments.exchange;

public enum OrderType {
    LIMIT,
    STOP_LIMIT,
    MARKET
}
