/*
 * Backs the splash screen. On construction it starts observing locally stored user info, and on
 * request it checks the app config with a timeout. Depending on the version info it fetches master
 * data, asks the view to open a link or the store, or reports an error. Master data is passed to
 * local repositories through a chain of callbacks before the view is told to open the next screen.
 * The view reads the stored user info and the server-ready flag when it decides where to go.
 */
package com.lornevo.android.presentation.splash;

import com.google.common.base.Optional;
import com.lornevo.android.data.model.FiatCurrency;
import com.lornevo.android.data.repository.CountryPaymentMethodJoinRepository;
import com.lornevo.android.data.repository.CountryRepository;
import com.lornevo.android.data.repository.FiatCurrencyRepository;
import com.lornevo.android.data.repository.PaymentMethodRepository;
import com.lornevo.android.data.model2.AppVersionInfo;
import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.model2.Currency;
import com.lornevo.android.data.model2.ExchangeVerify;
import com.lornevo.android.data.model2.MarketLists;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.ConfigUseCase;
import com.lornevo.android.usecase.ServiceLocator;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SplashPresenter extends BasePresenter<SplashView> {
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(SplashPresenter.class), "useCase",
            "getUseCase()Lcom/lornevo/android/domain/UseCaseSplash;"))};
    /**
     * Latest user info from the local config, or null when the stored Optional is absent; replaced
     * on every emission.
     */
    private RecordRootTable userInfo;
    /**
     * Created once, on the first getUseCase call, by the shared factory.
     */
    private final Lazy useCaseLazy = LazyKt.lazy(SplashPresenter$DefaultUseCaseFactory.INSTANCE);

    public SplashPresenter() {
        // Subscribing in the constructor lets userInfo be filled before the view asks for it, but
        // only after the local source has emitted.
        this.getUseCase().observeLocalConfig().subscribe(BasePresenter.createObserver$default(this,
                new Consumer<Optional<RecordRootTable>>() {
                    @Override
                    public final void accept(Optional<RecordRootTable> it) {
                        SplashPresenter.onUserInfo(SplashPresenter.this, it);
                    }
                }, "observeUserInfo", null, 4, null));
    }

    private final void addDisposable(Optional<RecordRootTable> user) {
        this.userInfo = user.isPresent() ? user.get() : null;
    }

    // Stores the received countries, currencies and payment methods locally.
    private final void syncData(MarketLists mktLists) {
        CountryRepository countryRepo = new CountryRepository();
        FiatCurrencyRepository currencyRepo = new FiatCurrencyRepository();
        PaymentMethodRepository paymentRepo = new PaymentMethodRepository();
        CountryPaymentMethodJoinRepository cpmjRepo = new CountryPaymentMethodJoinRepository();
        // Countries are processed in order; a country without a currency throws a null-pointer
        // exception, which ends the loop, so later countries and the currency list below are
        // skipped.
        List<Country> countries = mktLists.getCountries();
        if (countries != null) {
            for (Country country : countries) {
                Currency currency = country.getCurrency();
                if (currency == null) {
                    Intrinsics.throwNpe();
                }

                // The country's own currency is stored first; the country, its payment methods and
                // their join rows follow in SplashPresenter$SyncCallback once this insert emits.
                currencyRepo.insertFiatCurrency(new FiatCurrency(currency))
                        .subscribe(new SplashPresenter$SyncCallback(country, currencyRepo, countryRepo, paymentRepo, cpmjRepo));
            }
        }

        List<Currency> currencies = mktLists.getCurrencies();
        if (currencies != null) {
            for (Currency currency : currencies) {
                // Standalone currencies are inserted with no follow-up, so a currency also listed
                // under a country is inserted a second time here.
                currencyRepo.insertFiatCurrency(new FiatCurrency(currency)).subscribe();
            }
        }
    }

    /**
     * Static bridges that let the anonymous callbacks in this class reach the presenter's private
     * methods and its view.
     */
    public static final void triggerFetch(SplashPresenter presenter) {
        presenter.fetchSplashData();
    }

    public static final void onUserInfo(SplashPresenter presenter, Optional user) {
        presenter.addDisposable(user);
    }

    public static final void onSplashData(SplashPresenter presenter, MarketLists mktLists) {
        presenter.syncData(mktLists);
    }

    public static final SplashView getView(SplashPresenter presenter) {
        return presenter.getView();
    }

    private final ConfigUseCase getUseCase() {
        Lazy lazy = this.useCaseLazy;
        KProperty property = delegatedProperties[0];
        return (ConfigUseCase) lazy.getValue();
    }

    private final void fetchSplashData() {
        // doOnNext runs syncData on each master-data emission before the observer below receives
        // it, so the local writes are started before openNextScreen is called.
        this.getUseCase().observeMasterData().doOnNext(new Consumer<MarketLists>() {
            @Override
            public final void accept(MarketLists it) {
                SplashPresenter.onSplashData(SplashPresenter.this, it);
            }
        }).subscribe(BasePresenter.createObserver$default(this, new Consumer<MarketLists>() {
            @Override
            public final void accept(MarketLists it) {
                SplashPresenter.getView(SplashPresenter.this).openNextScreen();
            }
        }, null, null, 6, null));
    }

    public final RecordRootTable getCompositeDisposable() {
        return this.userInfo;
    }

    // Continues on the current version, otherwise asks the view to open the given link or the store.
    public final void getDisposableList() {
        this.getUseCase().observeConfigWithTimeout().subscribe(this.createObserver(new Consumer<AppVersionInfo>() {
            @Override
            public final void accept(AppVersionInfo it) {
                // If lastVersion equals the literal here, master data is fetched and the view
                // later opens the next screen; otherwise the ids decide between opening
                // actionSchema and opening the store, and if none match nothing further happens.
                // areEqual accepts null fields, which simply do not match.
                if (Intrinsics.areEqual(it.getLastVersion(), "1.3.6")) {
                    SplashPresenter.triggerFetch(SplashPresenter.this);
                } else if (Intrinsics.areEqual(it.getNewId(), "com.example.app.cn")
                        || Intrinsics.areEqual(it.getAppId(), "com.example.app.debug")) {
                    SplashPresenter.getView(SplashPresenter.this).setPaymentMethodId(it.getActionSchema());
                } else if (Intrinsics.areEqual(it.getAppId(), "com.example.app.cn")) {
                    SplashPresenter.getView(SplashPresenter.this).openStore();
                }
            }
        }, "initApp", new Consumer<Throwable>() {
            // Any failure of the config request goes to the view's showError, which offers a
            // restart.
            @Override
            public final void accept(Throwable error) {
                SplashView view = SplashPresenter.getView(SplashPresenter.this);
                view.showError(error);
            }
        }));
    }

    public final boolean isLoggedIn() {
        // Having no stored home config counts as not ready, so openNextScreen shows the
        // maintenance layout.
        ExchangeVerify exchangeVerify = ServiceLocator.Companion.getLocalSource().getHomeConfig();
        return exchangeVerify != null && exchangeVerify.isServerExchangeReady();
    }
}
