/*
 * Callback the filter presenter calls after replacing or resetting its filter data.
 */
package com.lornevo.android.presentation.openOrders.fragments.filter;

import com.lornevo.android.presentation.base.BaseView;

public interface OpenOrderFilterView extends BaseView {
    void updateFilterViews();
}
