/*
 * Single-method callback that receives a remaining time in milliseconds through onTick2.
 */
package com.lornevo.android.presentation;

public interface TickListener {
    void onTick2(long millisUntilFinished);
}
