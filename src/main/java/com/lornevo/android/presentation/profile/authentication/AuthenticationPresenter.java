/*
 * Backs the authentication and profile screens. It loads a combined profile snapshot, uploads
 * front and back identity images, binds and verifies phone and email, resets the password and
 * submits identity documents, reporting each outcome to AuthenticationView. Data flows from
 * RemoteUseCase streams into fields and into lazily created lists that are cleared and refilled in
 * place, so anything holding those lists sees new contents without getting new references. Upload
 * results are kept as paths that submitIdea reads later, so both uploads should have succeeded
 * before it is called. Each subscription's failure goes to the view's showError or to an
 * upload-specific error callback.
 */
package com.lornevo.android.presentation.profile.authentication;

import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.model2.DocumentType;
import com.lornevo.android.data.model2.IdentityDocument;
import com.lornevo.android.data.model2.StatusResponse;
import com.lornevo.android.data.model2.TransferMethod;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.profile.authentication.fragments.item.IdTypeItem;
import com.lornevo.android.presentation.widgets.countryCode.item.CountryCodeItem;
import com.lornevo.android.presentation.widgets.list.item.TextItem;
import com.lornevo.android.usecase.RemoteUseCase;

import okhttp3.MultipartBody;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AuthenticationPresenter extends BasePresenter<AuthenticationView> {
    /**
     * Server path of the back image from the last uploadBackId; null before any upload or after a
     * failed one.
     */
    private String backIdPath;
    /**
     * Identity document from the last loaded snapshot, replaced on every loadProfile success, null
     * included.
     */
    private IdentityDocument countryHolder;
    /**
     * Front image path, kept the same way as backIdPath; submitIdea sends it first.
     */
    private String frontIdPath;
    /**
     * Profile from the last snapshot, exposed through getProfile and setProfile.
     */
    private RecordTable profileHolder;
    /**
     * Document types taken from the snapshot's identify section by loadProfile.
     */
    private List<DocumentType> phoneCodes;
    /**
     * The use case and the three item lists are each created on first access by their factory and
     * then kept for the presenter's lifetime.
     */
    private final Lazy useCase$delegate = kotlin.LazyKt.lazy((Function0) UseCaseProfileFactory.INSTANCE);
    private final Lazy countries$delegate = kotlin.LazyKt.lazy((Function0) CountriesFactory.INSTANCE);
    private final Lazy ticketTypes$delegate = kotlin.LazyKt.lazy((Function0) TicketTypesFactory.INSTANCE);
    private final Lazy countryCodeItems$delegate = kotlin.LazyKt.lazy((Function0) CountryCodeItemsFactory.INSTANCE);
    /**
     * Property references indexed 0 to 3, in the same order the lazy getters read them: use case,
     * countries, ticket types, country code items.
     */
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AuthenticationPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseProfile;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AuthenticationPresenter.class), "countries", "getCountries()Ljava/util/ArrayList;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AuthenticationPresenter.class), "ticketTypeTypes", "getTicketTypeTypes()Ljava/util/ArrayList;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AuthenticationPresenter.class), "countryCodeItems", "getCountryCodeItems()Ljava/util/ArrayList;"))};

    public static final AuthenticationView access$getView$p(AuthenticationPresenter authenticationPresenter) {
        return authenticationPresenter.getView();
    }

    private final RemoteUseCase getUseCase() {
        Lazy lazy = this.useCase$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (RemoteUseCase) lazy.getValue();
    }

    /**
     * Linear scan that stops at the first country whose code equals "VN"; areEqual tolerates a
     * null code, and an empty list gives false.
     */
    private final boolean hasVietnam(List<Country> $this$hasVietnam) {
        for (Country it : $this$hasVietnam) {
            if (Intrinsics.areEqual(it.getCode(), (Object) "VN")) {
                return true;
            }
        }
        return false;
    }

    public final RecordTable getProfile() {
        return this.profileHolder;
    }

    public final void setProfile(RecordTable value) {
        this.profileHolder = value;
    }

    public final IdentityDocument getCountryHolder() {
        return this.countryHolder;
    }

    public final void setCountryHolder(IdentityDocument value) {
        this.countryHolder = value;
    }

    /**
     * Uploads the front image without showing a loading state; the view learns the result only
     * through onFrontIdUploaded or onFrontIdUploadError.
     */
    public final void uploadFrontId(MultipartBody.Part file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        getUseCase().uploadAttachment(file).subscribe(createObserver(new Consumer<String>() {
            @Override
            public final void accept(String path) {
                // Stored before notifying, so the view can read getFrontIdPath inside its
                // callback.
                AuthenticationPresenter.this.setFrontIdPath(path);
                AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this).onFrontIdUploaded();
            }
        }, "Upload file", new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // Clearing the path on failure keeps an earlier successful upload from being
                // submitted as if this one had worked.
                AuthenticationPresenter.this.setFrontIdPath((String) null);
                AuthenticationView view = AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                view.onFrontIdUploadError(error);
            }
        }));
    }

    /**
     * Mirrors uploadFrontId for the back image, with its own field and callbacks.
     */
    public final void uploadBackId(MultipartBody.Part file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        getUseCase().uploadAttachment(file).subscribe(createObserver(new Consumer<String>() {
            @Override
            public final void accept(String path) {
                AuthenticationPresenter.this.setBackIdPath(path);
                AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this).onBackIdUploaded();
            }
        }, "Upload file", new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                AuthenticationPresenter.this.setBackIdPath((String) null);
                AuthenticationView view = AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                view.onBackIdUploadError(error);
            }
        }));
    }

    public final String getFrontIdPath() {
        return this.frontIdPath;
    }

    public final void setFrontIdPath(String str) {
        this.frontIdPath = str;
    }

    public final String getBackIdPath() {
        return this.backIdPath;
    }

    public final void setBackIdPath(String str) {
        this.backIdPath = str;
    }

    /**
     * Returns the same list on every call; loadProfile refills it, so callers should read it after
     * onProfileLoaded.
     */
    public final ArrayList<TextItem> getCountriesList() {
        Lazy lazy = this.countries$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ArrayList) lazy.getValue();
    }

    /**
     * Same shared-list behaviour as getCountriesList, filled from the snapshot's ticket types.
     */
    public final ArrayList<IdTypeItem> getTicketTypeList() {
        Lazy lazy = this.ticketTypes$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (ArrayList) lazy.getValue();
    }

    /**
     * Tickets from the snapshot's history section, set by loadProfile.
     */
    private StatusResponse userInfo;

    public final StatusResponse getUserInfo() {
        return this.userInfo;
    }

    public final void setUserInfo(StatusResponse statusResponse) {
        this.userInfo = statusResponse;
    }

    /**
     * Fetches one combined snapshot and copies its profile, identify and history parts into
     * presenter state before notifying the view.
     */
    public final void loadProfile() {
        getUseCase().combineSnapshot().subscribe(BasePresenter.createObserver$default(this, new Consumer<RemoteUseCase.ProfileSnapshot>() {
            @Override
            public final void accept(RemoteUseCase.ProfileSnapshot snapshot) {
                AuthenticationPresenter.this.setProfile(snapshot.getProfile());
                // These setters run even when the values are null, so a snapshot without them
                // clears older data.
                AuthenticationPresenter.this.setCountryHolder(snapshot.getIdentify().getDocument());
                AuthenticationPresenter.this.setPhoneCodes(snapshot.getIdentify().getDocType());
                List<Country> countries = snapshot.getIdentify().getCountry();
                // A null country list leaves the previous items in place, while an empty one
                // clears them; for example, three countries become three TextItems in snapshot
                // order.
                if (countries != null) {
                    AuthenticationPresenter.this.getCountriesList().clear();
                    for (Country country : countries) {
                        AuthenticationPresenter.this.getCountriesList().add(new TextItem(country));
                    }
                }
                AuthenticationPresenter.this.setUserInfo(snapshot.getHistory().getTickets());
                List<TransferMethod> ticketTypes = snapshot.getHistory().getTicketType();
                // Same rule as for countries: null keeps the old ticket type items, and non-null
                // replaces them with one IdTypeItem per entry.
                if (ticketTypes != null) {
                    AuthenticationPresenter.this.getTicketTypeList().clear();
                    for (TransferMethod ticketType : ticketTypes) {
                        AuthenticationPresenter.this.getTicketTypeList().add(new IdTypeItem(ticketType));
                    }
                }
                // Called last so the view reads lists that are already rebuilt.
                AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this).onProfileLoaded();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                AuthenticationView view = AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                // No loading state was shown for this load, so only the error is reported.
                view.showError(error);
            }
        }, 2, null));
    }

    /**
     * Shows loading, then binds the phone with its verification code; on success it hides loading
     * and forwards the server's result string to onPhoneBound.
     */
    public final void bindPhone(String phone, String phoneCode) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(phoneCode, "phoneCode");
        getView().showLoading();
        // The null second argument with mask 2 makes BasePresenter use its own default for that
        // parameter, as in the other single-observer calls below.
        getUseCase().bindPhone(phone, phoneCode).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<String>() {
            @Override
            public final void accept(String result) {
                AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this).hideLoading();
                AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this).onPhoneBound(result);
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                AuthenticationView view = AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                view.showError(error);
            }
        }, 2, null));
    }

    /**
     * Same flow as bindPhone for an email and its code, ending in onEmailBound.
     */
    public final void bindEmail(String email, String emailCode) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(emailCode, "emailCode");
        getView().showLoading();
        getUseCase().bindEmail(email, emailCode).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<String>() {
            @Override
            public final void accept(String result) {
                AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this).hideLoading();
                AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this).onEmailBound(result);
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                AuthenticationView view = AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                view.showError(error);
            }
        }, 2, null));
    }

    public final void setPhoneCodes(List<DocumentType> list) {
        this.phoneCodes = list;
    }

    public final List<DocumentType> getPhoneCodes() {
        return this.phoneCodes;
    }

    /**
     * Shows loading and requests a phone verification code; success reports onPhoneCodeSent
     * without passing the result on.
     */
    public final void sendPhoneCode(String phone) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        getView().showLoading();
        getUseCase().sendPhoneVerifyCode(phone).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<String>() {
            @Override
            public final void accept(String result) {
                AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this).onPhoneCodeSent();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                AuthenticationView view = AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                view.showError(error);
            }
        }, 2, null));
    }

    /**
     * Requests an email verification code; the argument is passed straight to sendEmailVerifyCode.
     */
    public final void sendEmailCode(String phone) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        getView().showLoading();
        getUseCase().sendEmailVerifyCode(phone).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<String>() {
            @Override
            public final void accept(String result) {
                AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this).onEmailCodeSent();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                AuthenticationView view = AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                view.showError(error);
            }
        }, 2, null));
    }

    /**
     * List filled only by buildCountryCodeItems; it stays empty until that method runs with cached
     * settings present.
     */
    public final ArrayList<CountryCodeItem> getCountryCodeItems() {
        Lazy lazy = this.countryCodeItems$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (ArrayList) lazy.getValue();
    }

    /**
     * Reads the countries cached by the use case synchronously; a null cache leaves the current
     * items unchanged.
     */
    public final void buildCountryCodeItems() {
        List<Country> countries = getUseCase().getCachedSettings();
        if (countries != null) {
            // Items go into a fresh list first, so the shared list is replaced with a single clear
            // and addAll.
            ArrayList<CountryCodeItem> items = new ArrayList<>();
            for (Country it : countries) {
                items.add(new CountryCodeItem(it));
            }
            // Vietnam is always offered, even when the cached list lacks it
            if (!hasVietnam(countries)) {
                // Example: cached codes US and GB give two items, and this adds a third, Vietnam
                // with phone code 84, at the end; if VN is already cached, nothing is added.
                Country country = new Country();
                country.setName("Vietnam");
                country.setCode("VN");
                country.setPhoneCode("84");
                items.add(new CountryCodeItem(country));
            }
            getCountryCodeItems().clear();
            getCountryCodeItems().addAll(items);
        }
    }

    /**
     * Resets the password for the given id without a loading state; success only calls
     * onPasswordReset.
     */
    public final void resetPassword(String id, String password) {
        getUseCase().resetPassword(id, password).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<String>() {
            @Override
            public final void accept(String result) {
                AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this).onPasswordReset();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                AuthenticationView view = AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                view.showError(error);
            }
        }, 2, null));
    }

    /**
     * Sends the document details with the two upload paths, front first then back, as they stand
     * when this is called; a missing upload leaves a null entry in that list.
     */
    public final void submitIdea(String countryCode, String documentType, String documentCode, String documentDate) {
        getUseCase().submitIdea(countryCode, documentType, documentCode, documentDate, new ArrayList<>(Arrays.asList(this.frontIdPath, this.backIdPath))).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<String>() {
            @Override
            public final void accept(String result) {
                AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this).onIdentitySubmitted();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                AuthenticationView view = AuthenticationPresenter.access$getView$p(AuthenticationPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                view.showError(error);
            }
        }, 2, null));
    }
}
