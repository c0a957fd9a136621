/*
 * Holds the selected bottom tab as LiveData, starting at HOME. MainActivity writes it on clicks
 * and observes it to swap fragments, and as a ViewModel it outlives activity recreation.
 */
package com.lornevo.android.presentation.main;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.lornevo.android.common.Destinations.Tab;

public final class NavigationViewModel extends ViewModel {
    private final MutableLiveData<Tab> tabData = new MutableLiveData<>();

    public NavigationViewModel() {
        this.tabData.setValue(Tab.HOME);
    }

    public final MutableLiveData<Tab> getTabData() {
        return tabData;
    }
}
