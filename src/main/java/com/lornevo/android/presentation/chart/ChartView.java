/*
 * View callbacks for the chart screen: show a socket status string, and redraw either the chart or
 * the list.
 */
package com.lornevo.android.presentation.chart;

import com.lornevo.android.presentation.base.BaseView;

public interface ChartView extends BaseView {

    void setSocketStatus(String status);

    void refreshChart();

    void refreshList();
}
