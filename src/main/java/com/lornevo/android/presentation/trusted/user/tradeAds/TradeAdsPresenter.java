package com.lornevo.android.presentation.trusted.user.tradeAds;

import b.a.d.f_2;

import c.d.b.m;
import c.d.b.o;
import c.g.e_2;

import com.lornevo.android.data.model2.Advert;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.response.UserRatingStats;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.DataUseCase;

public final class TradeAdsPresenter extends BasePresenter<TradeAdsView> {
    static final e_2[] delegatedProperties = new e_2[]{(e_2) o.a(new m(o.a(TradeAdsPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseOTC;"))};
    private final c.b_2 useCase = c.c_2.a((c.d.a.a_2) UseCaseFactory.INSTANCE);
    private RecordTable trade = getUseCase().getRecordTable();

    private final DataUseCase getUseCase() {
        c.b_2 lazy = this.useCase;
        e_2 property = delegatedProperties[0];
        return (DataUseCase) lazy.a();
    }

    /**
     * Fetches the advert by id and hands it to bindAd. A failure goes to the view's showError, and
     * bindAd does not run.
     */
    public final void loadAd(String id) {
        getUseCase().getCoin(id).a(BasePresenter.createSingleObserver$default(this, (f_2) new f_2<Advert>() {
            @Override
            public final void a(Advert advert) {
                bindAd(advert);
            }
        }, null, (f_2) new f_2<Throwable>() {
            @Override
            public final void a(Throwable throwable) {
                TradeAdsPresenter.this.getView().showError(throwable);
            }
        }, 2, null));
    }

    /**
     * Second request: loads the rating stats of the advert's account, passing a null id when the
     * advert has no account. The view opens the detail only after both requests succeed; a failure
     * in either ends in showError.
     */
    private final void bindAd(final Advert advert) {
        DataUseCase dataUseCase = getUseCase();
        TraderProfile account = advert.getAccount();
        dataUseCase.getTradingUserInfo(account != null ? account.getId() : null).a(BasePresenter.createSingleObserver$default(this, (f_2) new f_2<UserRatingStats>() {
            @Override
            public final void a(UserRatingStats ratingStats) {
                TradeAdsPresenter.this.getView().openAdDetail(advert, ratingStats);
            }
        }, null, (f_2) new f_2<Throwable>() {
            @Override
            public final void a(Throwable throwable) {
                TradeAdsPresenter.this.getView().showError(throwable);
            }
        }, 2, null));
    }
}
