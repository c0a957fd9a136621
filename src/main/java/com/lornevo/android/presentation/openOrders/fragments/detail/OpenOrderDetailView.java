/*
 * Callback through which the detail presenter hands the fetched order to the screen.
 */
package com.lornevo.android.presentation.openOrders.fragments.detail;

import com.lornevo.android.data.response.GetOpenOrderResponse;
import com.lornevo.android.presentation.base.BaseView;

public interface OpenOrderDetailView extends BaseView {
    void showOrder(GetOpenOrderResponse getOpenOrderResponse);
}
