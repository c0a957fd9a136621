/*
 * Screen contract adding one callback per sort order: pair, last price, 24-hour change.
 */
package com.lornevo.android.presentation.coinPairMarket.general;

import com.lornevo.android.presentation.base.BaseView;

public interface GeneralCoinPairView extends BaseView {
	void onSortByPair();

	void onSortByLastPrice();

	void onSortBy24hChange();
}
