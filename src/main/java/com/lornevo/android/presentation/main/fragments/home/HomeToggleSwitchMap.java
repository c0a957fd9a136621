/*
 * Declares an empty final class that holds no state and defines no behaviour.
 */
package com.lornevo.android.presentation.main.fragments.home;

public final class HomeToggleSwitchMap {
}
