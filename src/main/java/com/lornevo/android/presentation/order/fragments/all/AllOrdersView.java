/*
 * Callback telling the all-orders screen that a page of orders was loaded.
 */
package com.lornevo.android.presentation.order.fragments.all;

import com.lornevo.android.presentation.base.BaseView;

public interface AllOrdersView extends BaseView {
    public abstract void onOrdersLoaded();
}
