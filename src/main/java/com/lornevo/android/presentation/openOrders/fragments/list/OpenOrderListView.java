/*
 * Screen callbacks the open-order presenter needs beyond its base view.
 */
package com.lornevo.android.presentation.openOrders.fragments.list;

import com.lornevo.android.presentation.base.BaseView;

public interface OpenOrderListView extends BaseView {
   void onAllOrdersCancelled();

   void check();
}
