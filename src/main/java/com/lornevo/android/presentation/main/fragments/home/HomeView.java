/*
 * Defines the home view's callbacks for trade info and trade lists, and gives showOrderDetail a
 * default so implementers may skip it.
 */
package com.lornevo.android.presentation.main.fragments.home;

import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.response.UserRatingStats;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.main.fragments.home.items.NewsItem;
import com.lornevo.android.usecase.HomeRepositoryImpl;

import java.util.ArrayList;

public interface HomeView extends BaseView {
    /**
     * Delegates to the nested static helper, whose body is empty, so unless overridden the call
     * has no effect.
     */
    default void showOrderDetail(Wallet wallet) {
        HomeViewDefaultImpls.showOrderDetail(this, wallet);
    }
    void showTradeInfo(Advert currentAds, UserRatingStats userRatingStats);
    void showTrades(ArrayList<NewsItem> newsList, HomeRepositoryImpl.HomeData homeData);

    final class HomeViewDefaultImpls {
        public static void showOrderDetail(HomeView homeView, Wallet wallet) {
        }
    }

}
