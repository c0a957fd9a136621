/*
 * View contract with one callback, refreshList, which the market fragment implements to redraw its
 * list.
 */
package com.lornevo.android.presentation.chart.fragments.market;

import com.lornevo.android.presentation.base.BaseView;

public interface OverviewMarketView extends BaseView {
    void refreshList();
}
