/*
 * Screen callbacks the OTC presenter calls after coins, advert pages, an advert's trader stats or
 * account trades load; errors arrive through the base view.
 */
package com.lornevo.android.presentation.main.fragments.otc;

import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.response.UserRatingStats;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.usecase.DataUseCase;

public interface OTCView extends BaseView {
    void showCoins();

    void showOrderDetail(Advert advert, UserRatingStats stats);

    void showDetail(DataUseCase.AccountTrades data);

    void showItems();
}
