/*
 * Lets the presenter hand a loaded ad and its owner's rating stats to the screen, alongside the
 * base view callbacks.
 */
package com.lornevo.android.presentation.trusted.user.tradeAds;

import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.response.UserRatingStats;
import com.lornevo.android.presentation.base.BaseView;

public interface TradeAdsView extends BaseView {
    void openAdDetail(Advert advert, UserRatingStats userRatingStats);
}
