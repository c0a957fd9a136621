/*
 * Loads an ad chosen on the trade ads screen and hands it back to the view together with its
 * owner's rating stats. loadAd fetches the ad by its code. Only on success does bindAd request
 * trading info for the ad account's id, and only that second success calls openAdDetail. A failure
 * in either request goes to the view's showError.
 */
package com.lornevo.android.presentation.trusted.user.tradeAds;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.response.UserRatingStats;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.DataUseCase;

public final class TradeAdsPresenter extends BasePresenter<TradeAdsView> {
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TradeAdsPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseOTC;"))};
    /**
     * UseCaseFactory builds the DataUseCase on the first getUseCase call, and the lazy returns
     * that same instance afterwards.
     */
    private final kotlin.Lazy useCase = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) UseCaseFactory.INSTANCE);
    /**
     * Initialized at construction, which forces the use case to be created then. It depends on
     * useCase being declared above, because field initializers run in order and an earlier
     * reference would find the lazy still null.
     */
    private RecordTable trade = getUseCase().getLocalRecord();

    private final DataUseCase getUseCase() {
        kotlin.Lazy lazy = this.useCase;
        KProperty property = delegatedProperties[0];
        return (DataUseCase) lazy.getValue();
    }

    public final void loadAd(String id) {
        // getCoin is asked for the ad by the code passed in; its success continues the chain in
        // bindAd.
        getUseCase().getCoin(id).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<Advert>() {
            @Override
            public final void accept(Advert advert) {
                bindAd(advert);
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                TradeAdsPresenter.this.getView().showError(throwable);
            }
        }, 2, null));
    }

    private final void bindAd(final Advert advert) {
        DataUseCase dataUseCase = getUseCase();
        TraderProfile account = advert.getAccount();
        // A null account passes a null id to getTradingUserInfo; the advert is kept so it can be
        // sent to the view with the stats.
        dataUseCase.getTradingUserInfo(account != null ? account.getId() : null).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer<UserRatingStats>() {
            @Override
            public final void accept(UserRatingStats ratingStats) {
                TradeAdsPresenter.this.getView().openAdDetail(advert, ratingStats);
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                TradeAdsPresenter.this.getView().showError(throwable);
            }
        }, 2, null));
    }
}
