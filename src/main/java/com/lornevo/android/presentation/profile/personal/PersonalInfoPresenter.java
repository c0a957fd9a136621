/*
 * The presenter behind the personal info screen. It keeps the current user info record and the
 * country choices that the view reads back. loadData fills both from cached data and then asks the
 * view to show its first fragment. updateInfo sends a profile change and, on success, replaces the
 * stored record before telling the view to finish. Repositories are created lazily on first use.
 */
package com.lornevo.android.presentation.profile.personal;

import com.lornevo.android.data.model2.Country;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.request.ProfileRequest;
import com.lornevo.android.usecase.AccountRepository;
import com.lornevo.android.usecase.RemoteUseCase;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.widgets.list.item.TextItem;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {
    private RecordTable _userInfo;
    private final Lazy<AccountRepository> useCaseLogin = LazyKt.lazy(UseCaseLoginProvider.INSTANCE);
    private final Lazy<RemoteUseCase> useCaseProfile = LazyKt.lazy(UseCaseProfileProvider.INSTANCE);
    private final Lazy<ArrayList<TextItem>> countryCodeItems = LazyKt.lazy(CountryItemsProvider.INSTANCE);

    private AccountRepository getUseCaseLogin() {
        return useCaseLogin.getValue();
    }

    private RemoteUseCase getUseCaseProfile() {
        return useCaseProfile.getValue();
    }

    public final void setUserInfo(RecordTable userInfo) {
        this._userInfo = userInfo;
    }

    public final void updateInfo(ProfileRequest request) {
        // The label and both consumers go to createSingleObserver. On error, the stored record is
        // left unchanged and the view shows the error.
        getUseCaseProfile().updateProfile(request).subscribe(createSingleObserver(new Consumer<RecordRootTable>() {
            @Override
            public void accept(RecordRootTable result) {
                setUserInfo(result.getRecordTable());
                getView().finishWithResult();
            }
        }, "Update Info", new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                getView().showError(error);
            }
        }));
    }

    public final ArrayList<TextItem> getCountryCodeItems() {
        return countryCodeItems.getValue();
    }

    public final RecordTable getPaymentMethods() {
        return _userInfo;
    }

    public final void loadData() {
        List<Country> countries = getUseCaseLogin().getCachedItems();
        if (countries != null) {
            ArrayList<TextItem> items = new ArrayList<>();
            for (Country country : countries) {
                items.add(new TextItem(country));
            }
            // Clearing and refilling the same list keeps its identity, so a caller already holding
            // it from getCountryCodeItems sees the new entries. When no countries are cached, the
            // old entries stay.
            getCountryCodeItems().clear();
            getCountryCodeItems().addAll(items);
        }

        RecordRootTable profile = getUseCaseProfile().getProfileCache();
        _userInfo = profile != null ? profile.getRecordTable() : null;
        // Called last, so the fragment it places can read both loaded values.
        getView().showInitialFragment();
    }
}
