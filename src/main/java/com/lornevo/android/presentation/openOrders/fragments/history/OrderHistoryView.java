/*
 * Declares no methods beyond those it inherits from BaseView.
 */
package com.lornevo.android.presentation.openOrders.fragments.history;

import com.lornevo.android.presentation.base.BaseView;

public interface OrderHistoryView extends BaseView {
}
