/*
 * Lets the presenter tell its screen that the filter's countries and selections are ready to read.
 */
package com.lornevo.android.presentation.filterExchange;

import com.lornevo.android.presentation.base.BaseView;

public interface FilterExchangeView  extends BaseView{
    void onFilterLoaded();
}
