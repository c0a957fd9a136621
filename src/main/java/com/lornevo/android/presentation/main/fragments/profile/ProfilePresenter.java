/*
 * Drives the profile screen: it loads the user record, uploads an avatar, saves a description and
 * keeps the local biometric and pattern settings in step with the server. Each remote call goes
 * through one RemoteUseCase that is created on first use and subscribed with observers from
 * BasePresenter. Their success and error callbacks push results to the attached ProfileView. The
 * last loaded or updated record is cached in userInfo. Local settings are read and written through
 * the PrefsDataSource obtained from ServiceLocator.
 */
package com.lornevo.android.presentation.main.fragments.profile;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.PrefsDataSource;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.request.ProfileRequest;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.widgets.list.item.TextItem;
import com.lornevo.android.usecase.RemoteUseCase;
import com.lornevo.android.usecase.ServiceLocator;

import okhttp3.MultipartBody;

import java.util.ArrayList;

public final class ProfilePresenter extends BasePresenter<ProfileView> {
    /**
     * Latest profile record. It stays null until loadUserInfo or updateDescription delivers one,
     * and becomes null again when a loaded response carries no record.
     */
    private RecordTable userInfo;

    private final Lazy useCaseProfile = LazyKt.lazy((Function0) UseCaseProfileFactory.instance);
    private final Lazy countryCodeItems = LazyKt.lazy((Function0) CountryCodeItemsFactory.instance);

    public final boolean hasSavedSetting() {
        // Checks only that a pattern is stored locally; its content is not examined.
        return ServiceLocator.Companion.getLocalSource().getPattern() != null;
    }

    public final boolean isSettingEnabled() {
        Boolean touchIdEnabled = ServiceLocator.Companion.getLocalSource().getTouchIdEnabled();
        // A missing preference counts as disabled.
        return touchIdEnabled != null ? touchIdEnabled : false;
    }

    public final void loadUserInfo() {
        // Kotlin default-argument bridge: the error handler (mask 4) takes its default value
        getUseCase().observeProfile().subscribe(BasePresenter.createObserver$default(this, new Consumer<RecordRootTable>() {
            @Override
            public final void accept(RecordRootTable it) {
                RecordTable user;
                // A null response, or a response without a record, clears the cache to null
                // instead of keeping the previous record.
                ProfilePresenter.this.setUserInfo((it == null || (user = it.getRecordTable()) == null) ? null : user);
                PrefsDataSource prefs = ServiceLocator.Companion.getLocalSource();
                RecordTable userInfo = ProfilePresenter.this.getUserInfo();
                // The session flag is forced to false when no record was loaded; otherwise it
                // mirrors the record's boolean slot 52.
                prefs.updateSessionBiometric(userInfo != null && userInfo.getBooleanSlot52());
                ProfilePresenter.viewOf(ProfilePresenter.this).showUserInfo(it.getRecordTable());
            }
        }, "observeUserInfo", null, 4, null));
    }

    public final RecordTable getUserInfo() {
        return this.userInfo;
    }

    /**
     * Writes the preference locally only; unlike updateSetting, it makes no remote call and leaves
     * the session flag alone.
     */
    public final void storeSetting(boolean isChecked) {
        ServiceLocator.Companion.getLocalSource().saveTouchIdEnabled(isChecked);
    }

    /**
     * No loading indicator is shown here. On success the view receives the record's string slot
     * 30, or null when the response has no record; failures go to showError.
     */
    public final void uploadAvatar(MultipartBody.Part file) {
        getUseCase().uploadAvatar(file).subscribe(createObserver(new Consumer<RecordRootTable>() {
            @Override
            public final void accept(RecordRootTable it) {
                ProfileView view = ProfilePresenter.viewOf(ProfilePresenter.this);
                RecordTable user = it.getRecordTable();
                view.onCloseClicked(user != null ? user.getStringSlot30() : null);
            }
        }, "Upload file", new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                ProfilePresenter.viewOf(ProfilePresenter.this).showError(it);
            }
        }));
    }

    public final void setUserInfo(RecordTable recordTable) {
        this.userInfo = recordTable;
    }

    /**
     * CountryCodeItemsFactory builds the list empty on first access, and the same instance is
     * returned afterwards, so items a caller adds persist for the life of this presenter.
     */
    public final ArrayList<TextItem> getCountryCodeItems() {
        Lazy lazy = this.countryCodeItems;
        KProperty kProperty = delegatedProperties[1];
        return (ArrayList) lazy.getValue();
    }

    /**
     * Shows loading, waits for fetchSwitch to succeed, then stores and displays the checked value
     * passed in. Both the success path and the error path hide loading, so the indicator is
     * cleared once the call ends.
     */
    public final void updateSetting(boolean checked) {
        getView().showLoading();
        // Kotlin default-argument bridge: the tag (mask 2) takes its default value
        getUseCase().fetchSwitch().subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean isChecked) {
                ServiceLocator.Companion.getLocalSource().updateSessionBiometric(checked);
                ProfilePresenter.viewOf(ProfilePresenter.this).showSetting(checked);
                ProfilePresenter.viewOf(ProfilePresenter.this).hideLoading();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                ProfilePresenter.viewOf(ProfilePresenter.this).showError(it);
                ProfilePresenter.viewOf(ProfilePresenter.this).hideLoading();
            }
        }, 2, null));
    }

    public final void updateDescription(String description) {
        getView().showLoading();
        RemoteUseCase useCase = getUseCase();
        // The request carries only the description; every other field keeps its ProfileRequest
        // default.
        ProfileRequest request = new ProfileRequest();
        request.setDescription(description);
        // Kotlin default-argument bridge: the tag (mask 2) takes its default value
        useCase.updateProfile(request).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<RecordRootTable>() {
            @Override
            public final void accept(RecordRootTable it) {
                // The returned record replaces the cached userInfo, so the cache matches the
                // server after the edit.
                ProfilePresenter.this.setUserInfo(it.getRecordTable());
                ProfilePresenter.viewOf(ProfilePresenter.this).showDescriptionSaved();
                ProfilePresenter.viewOf(ProfilePresenter.this).hideLoading();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                ProfilePresenter.viewOf(ProfilePresenter.this).showError(it);
                ProfilePresenter.viewOf(ProfilePresenter.this).hideLoading();
            }
        }, 2, null));
    }

    /**
     * Resolved through the Lazy delegate: the first call constructs a RemoteUseCase, and every
     * later call returns that same instance.
     */
    private final RemoteUseCase getUseCase() {
        Lazy lazy = this.useCaseProfile;
        KProperty kProperty = delegatedProperties[0];
        return (RemoteUseCase) lazy.getValue();
    }

    /**
     * Order matters: getUseCase reads index 0 and getCountryCodeItems reads index 1.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfilePresenter.class), "useCaseProfile",
                    "getUseCaseProfile()Lcom/lornevo/android/domain/UseCaseProfile;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfilePresenter.class), "countryCodeItems",
                    "getCountryCodeItems()Ljava/util/ArrayList;"))};

    /**
     * Static accessor that the anonymous callbacks use to reach the attached view.
     */
    public static final ProfileView viewOf(ProfilePresenter presenter) {
        return presenter.getView();
    }
}
