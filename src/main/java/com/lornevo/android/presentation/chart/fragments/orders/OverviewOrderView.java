/*
 * Callbacks the order presenter invokes: check before a reload, onCloseClicked with fetch errors,
 * updateChart to redraw.
 */
package com.lornevo.android.presentation.chart.fragments.orders;

import com.lornevo.android.presentation.base.BaseView;

public interface OverviewOrderView extends BaseView {
    void check();
    void onCloseClicked(String m);
    void updateChart();
}
