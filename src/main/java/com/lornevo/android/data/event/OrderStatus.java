/*
 * Four order outcomes, carried as the status of an OrderNotifyEvent.
 */
package com.lornevo.android.data.event;

public enum  OrderStatus {
    NEW_ORDER, CANCEL_ORDER, REJECT_BALANCE_ORDER, REJECT_ORDER
}
