/*
 * Drives login, sign-up, password recovery and reset, and the country-code list for a login
 * screen, passing each result to a LoginView. Requests go through an account repository and a
 * config use case, both created lazily on first use. The base presenter's observer wraps each
 * reactive result with a success consumer and, for most calls, an error consumer. State set by one
 * call is read by a later one: login and setAccount store the account that the recovery calls use
 * to choose phone or e-mail, and the recovery calls store the forgot-password id that
 * resetPassword sends. The country list is filled from cached items when present and from master
 * data otherwise.
 */
package com.lornevo.android.presentation.login;

import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.model2.MarketLists;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.request.RecoverPasswordRequest;
import com.lornevo.android.data.request.ResetPasswordRequest;
import com.lornevo.android.data.response.ForgotPasswordResponse;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.widgets.countryCode.item.CountryCodeItem;
import com.lornevo.android.usecase.AccountRepository;
import com.lornevo.android.usecase.ConfigUseCase;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Must be set, by setAccount or a successful login, before either recovery call. A null value
     * fails the numeric check and goes out as the e-mail.
     */
    private String account;
    private final Lazy useCase;
    private final Lazy splashUseCase;
    private final Lazy countryCodeItems;
    /**
     * Holds the forgot-password id from the last successful recovery response, so it is null until
     * one arrives; resetPassword sends it as-is.
     */
    private String email;
    /**
     * Replaced on each successful login, and set to null when the response has no record table.
     */
    private String token;
    /**
     * Metadata for the three lazy properties: index 0 for the repository, 1 for the config use
     * case and 2 for the country items. The getters fetch their entry but do not use it.
     */
    static final KProperty[] delegates;

    public final void setToken(String token) {
        this.token = token;
    }

    private final AccountRepository getUseCase() {
        Lazy lazy = this.useCase;
        KProperty property = delegates[0];
        return (AccountRepository) lazy.getValue();
    }

    private final ConfigUseCase getSplashUseCase() {
        Lazy lazy = this.splashUseCase;
        KProperty property = delegates[1];
        return (ConfigUseCase) lazy.getValue();
    }

    /**
     * deviceId is not null-checked, unlike the other three arguments, so it may arrive as null.
     */
    public final void login(String userName, String password, String deviceId, String deviceTokenPushy) {
        Intrinsics.checkParameterIsNotNull(userName, "userName");
        Intrinsics.checkParameterIsNotNull(password, "password");
        Intrinsics.checkParameterIsNotNull(deviceTokenPushy, "deviceTokenPushy");
        this.getUseCase().loginWithPushyToken(userName, password, deviceId, deviceTokenPushy).subscribe(this.createSingleObserver((Consumer) (new Consumer<RecordRootTable>() {
            @Override
            public final void accept(RecordRootTable it) {
                // The account is stored only on success, so a later recovery uses the name that
                // actually logged in.
                LoginPresenter.this.setAccount(userName);

                RecordTable data = it.getRecordTable();
                // The token is read from the root object itself; the record table only decides
                // whether it is kept, and with no table the token becomes null.
                LoginPresenter.this.setToken(data != null ? it.getStringSlot6() : null);

                LoginPresenter.this.getView().onLoginSuccess();
            }
        }), "login", (Consumer) (new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                LoginView view = LoginPresenter.this.getView();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // Login failures go to showLoginError, while the other requests here report
                // through showError.
                view.showLoginError(it);
            }
        })));
    }

    public final void signUp(String userName, String password, String phone, String phoneCode, String referralCode) {
        Intrinsics.checkParameterIsNotNull(userName, "userName");
        Intrinsics.checkParameterIsNotNull(password, "password");
        // phone, phoneCode and referralCode are passed on unchecked and may be null.
        this.getUseCase().register(userName, password, phone, phoneCode, referralCode).subscribe(this.createSingleObserver((Consumer) (new Consumer<RecordRootTable>() {
            @Override
            public final void accept(RecordRootTable it) {
                // Success only notifies the view; unlike login, it stores neither account nor
                // token.
                LoginPresenter.this.getView().onSignUpSuccess();
            }
        }), "login", (Consumer) (new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                LoginView view = LoginPresenter.this.getView();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        })));
    }

    public final void requestPasswordRecovery() {
        AccountRepository repository = this.getUseCase();
        RecoverPasswordRequest request = new RecoverPasswordRequest();
        // A numeric account is treated as a phone number, anything else as an e-mail
        if (org.apache.commons.lang3.math.NumberUtils.isCreatable(this.account)) {
            request.setPhone(this.account);
        } else {
            request.setEmail(this.account);
        }

        repository.recoverPassword(request).subscribe(this.createSingleObserver((Consumer) (new Consumer<ForgotPasswordResponse>() {
            @Override
            public final void accept(ForgotPasswordResponse it) {
                // Stored so a following resetPassword can send it.
                LoginPresenter.this.email = it.getForgotPwId();
                LoginPresenter.this.getView().onRecoverSent();
            }
        }), "Recover password", (Consumer) (new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                LoginView view = LoginPresenter.this.getView();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        })));
    }

    public final void resetPassword(String newPassword, String code) {
        Intrinsics.checkParameterIsNotNull(newPassword, "newPassword");
        Intrinsics.checkParameterIsNotNull(code, "code");
        AccountRepository repository = this.getUseCase();
        // Built with every field null, then filled by the three setters below.
        ResetPasswordRequest request = new ResetPasswordRequest((String) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
        // This is null if no recovery call has succeeded yet.
        request.setForgotPwId(this.email);
        request.setNewPassword(newPassword);
        request.setCode(code);
        repository.resetPassword(request).subscribe(this.createSingleObserver((Consumer) (new Consumer<ForgotPasswordResponse>() {
            @Override
            public final void accept(ForgotPasswordResponse it) {
                LoginPresenter.this.getView().onResetSuccess();
            }
        }), "Reset password", (Consumer) (new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                LoginView view = LoginPresenter.this.getView();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        })));
    }

    /**
     * Sends the same request as requestPasswordRecovery and stores the same id; the only
     * difference is that success calls onRecoverVerified instead of onRecoverSent.
     */
    public final void confirmPasswordRecovery() {
        AccountRepository repository = this.getUseCase();
        RecoverPasswordRequest request = new RecoverPasswordRequest();
        if (org.apache.commons.lang3.math.NumberUtils.isCreatable(this.account)) {
            request.setPhone(this.account);
        } else {
            request.setEmail(this.account);
        }

        repository.recoverPassword(request).subscribe(this.createSingleObserver((Consumer) (new Consumer<ForgotPasswordResponse>() {
            @Override
            public final void accept(ForgotPasswordResponse it) {
                LoginPresenter.this.email = it.getForgotPwId();
                LoginPresenter.this.getView().onRecoverVerified();
            }
        }), "Recover password", (Consumer) (new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                LoginView view = LoginPresenter.this.getView();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        })));
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    /**
     * Returns the same list instance on each call; populateCountries replaces its contents, so a
     * view holding it sees the new rows.
     */
    public final ArrayList<CountryCodeItem> getCountryCodeItems() {
        Lazy lazy = this.countryCodeItems;
        KProperty property = delegates[2];
        return (ArrayList) lazy.getValue();
    }

    /**
     * Cached countries are used directly, and only a null cache triggers a subscription to master
     * data, whose countries arrive later. An empty cached list counts as present, so it is shown
     * as is and no fetch is made.
     */
    public final void loadCountries() {
        List<Country> countries = getUseCase().getCachedItems();
        if( countries == null){
            // Only a success consumer is supplied here, with null passed for the remaining
            // observer arguments.
            getSplashUseCase().observeMasterData().subscribe(
                    BasePresenter.createObserver$default(this,
                        (Consumer) (new Consumer<MarketLists>() {
                            @Override
                            public final void accept(MarketLists it) {
                                LoginPresenter.this.populateCountries(it.getCountries());

                            }
                        }), null, null, 6, null));
        }else {
            populateCountries(countries);
        }
    }

    /**
     * A null list does nothing: the previous items stay and showCountryList is not called.
     */
    private final void populateCountries(List<Country> countries) {
        if (countries != null) {
            ArrayList items = new ArrayList();

            // The same list viewed as a Collection, for the addAll below.
            Collection collection = (Collection) items;
            Iterator iterator = countries.iterator();

            while (iterator.hasNext()) {
                Country it = (Country) iterator.next();
                items.add(new CountryCodeItem(it));
            }

            // Vietnam is always offered, even when the list lacks it
            if (!containsVietnam(countries)){
                Country vn = new Country();
                vn.setName("Vietnam");
                vn.setCode("VN");
                vn.setPhoneCode("84");
                items.add(new CountryCodeItem(vn));
            }
            // Clearing then adding replaces the contents in place rather than swapping in a new
            // list, so references held elsewhere stay current.
            LoginPresenter.this.getCountryCodeItems().clear();
            LoginPresenter.this.getCountryCodeItems().addAll(collection);
            getView().showCountryList();


        }
    }

    /**
     * Matches on the exact code "VN"; a null code never matches, since Intrinsics.areEqual handles
     * null.
     */
    private final boolean containsVietnam(List<Country> countries) {
        Iterator<Country> iterator = countries.iterator();
        while (iterator.hasNext()) {
            Country country = iterator.next();
            if (Intrinsics.areEqual(country.getCode(), "VN"))
                return true;

        }
        return false;
    }

    static {
        KProperty[] properties = new KProperty[]{Reflection.property1((PropertyReference1) (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseLogin;"))), Reflection.property1((PropertyReference1) (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginPresenter.class), "useCasePlash", "getUseCasePlash()Lcom/lornevo/android/domain/UseCaseSplash;"))), Reflection.property1((PropertyReference1) (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginPresenter.class), "countryCodeItems", "getCountryCodeItems()Ljava/util/ArrayList;")))};
        delegates = properties;
    }

    /**
     * Only the lazy wrappers are made here; the repository, config use case and list are built on
     * first use.
     */
    public LoginPresenter() { this.useCase = LazyKt.lazy((Function0) LoginUseCaseFactory.INSTANCE); this.splashUseCase = LazyKt.lazy((Function0) SplashUseCaseFactory.INSTANCE); this.countryCodeItems = LazyKt.lazy((Function0) CountryItemListInit.INSTANCE); }
}
