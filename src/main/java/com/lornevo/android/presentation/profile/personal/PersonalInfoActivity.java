/*
 * The screen for viewing and editing the user's personal details, driven by PersonalInfoPresenter.
 * Opening the screen calls loadData, the presenter calls back showInitialFragment, and only then
 * is the info fragment placed, so the fragment finds countries and profile already loaded.
 * Fragments reach the presenter through this activity's Host and edit-callback methods. A save
 * shows a loader and sends a ProfileRequest; on success, finishWithResult returns RESULT_OK to the
 * caller.
 */
package com.lornevo.android.presentation.profile.personal;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.request.ProfileRequest;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.profile.personal.edit.EditProfileFragment;
import com.lornevo.android.presentation.profile.personal.info.PersonalInfoFragment;
import com.lornevo.android.presentation.widgets.list.item.TextItem;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class PersonalInfoActivity extends BaseActivity
        implements PersonalInfoView, EditProfileFragment.EditProfileCallback, PersonalInfoFragment.Host {
    public static final Launcher Launcher = new Launcher();

    // Presenter comes from the ViewModel store and is bound to this view on first access
    private final Lazy<PersonalInfoPresenter> presenter = LazyKt.lazy(new Function0<PersonalInfoPresenter>() {
        @Override
        public PersonalInfoPresenter invoke() {
            // ViewModelProviders keeps the presenter across configuration changes, so a recreated
            // activity gets the same instance and attaches itself as its view here.
            PersonalInfoPresenter presenter = ViewModelProviders.of(PersonalInfoActivity.this)
                    .get(PersonalInfoPresenter.class);
            presenter.attachView(PersonalInfoActivity.this);
            return presenter;
        }
    });

    private PersonalInfoPresenter getPresenter() {
        return presenter.getValue();
    }

    @Override
    public boolean shouldColorStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return ContextUtilsKt.resolveThemeAttr(this, R.attr.backgroundColor);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initViews() {
        getPresenter().loadData();
    }

    private void initialFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Skips the replace when the container already holds a fragment, such as one the fragment
        // manager restored after recreation, so a second info fragment is not stacked on top.
        if (fm != null && fm.findFragmentById(R.id.frmContainer) == null) {
            fm.beginTransaction().replace(R.id.frmContainer, PersonalInfoFragment.Factory.newInstance()).commit();
        }
    }

    @Override
    public RecordTable getProfile() {
        // Returns the user info record held by the presenter. It is null when no profile was
        // cached and no update has succeeded yet.
        return getPresenter().getPaymentMethods();
    }

    @Override
    public void saveProfile(String displayName, String gender, String dob, String address, String city,
            String postCode, String country) {
        // The loader is hidden in finishWithResult after a successful update.
        showLoading();
        PersonalInfoPresenter presenter = getPresenter();
        ProfileRequest request = new ProfileRequest();
        request.setDisplayName(displayName);
        request.setGender(gender);
        request.setDob(dob);
        request.setAddress(address);
        request.setCity(city);
        request.setPostCode(postCode);
        request.setCountry(country);
        presenter.updateInfo(request);
    }

    @Override
    public List<TextItem> getCountryItems() {
        return getPresenter().getCountryCodeItems();
    }

    @Override
    public void showInitialFragment() {
        initialFragment();
    }

    @Override
    public void finishWithResult() {
        hideLoading();
        setResult(Activity.RESULT_OK);
        navigateBack();
    }

    @Override
    public void navigateBack() {
        // With more than one back-stack entry, only the top fragment is popped; otherwise normal
        // back handling runs, which can close the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            onBackPressed();
        }
    }

    public static final class Launcher {
        private Launcher() {}

        /**
         * Starts the screen from a fragment, so that fragment receives the requestCode and, after
         * a successful save, RESULT_OK.
         */
        public final void start(BaseFragment2 fragment, int requestCode) {
            Intent intent = new Intent(fragment.getContext(), PersonalInfoActivity.class);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
