/*
 * Runs the advance-password flow: the activity shows either a change-password fragment or an OTP
 * fragment in one container and acts as the listener for both. Fragment callbacks show a loading
 * state and pass the input to a lazily obtained presenter, which answers through the view methods;
 * these hide loading and show a dialog. Success dialogs close the activity with RESULT_OK once
 * dismissed, and the OTP-sent notice also starts the OTP fragment's timer. The
 * IS_SET_ADVANCE_PASSWORD extra decides which fragment is shown first.
 */
package com.lornevo.android.presentation.profile.security.advancePassword;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.R.ViewIds;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.dialog.NotificationDialog;
import com.lornevo.android.presentation.dialog.SuccessMessageDialog;
import com.lornevo.android.presentation.profile.security.advancePassword.a.ChangePasswordFragment;
import com.lornevo.android.presentation.profile.security.advancePassword.a.OtpPasswordFragment;
import com.utilities.lib.dialog.DialogItem;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AdvancePasswordActivity extends BaseActivity implements AdvancePasswordView, ChangePasswordFragment.Listener, OtpPasswordFragment.Listener {
    static final KProperty[] properties;
    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;
    private final Lazy presenterLazy;

    public AdvancePasswordActivity() {
        // Creates the presenter lazily and attaches this view to it
        final class AdvancePasswordActivity$presenter2 extends Lambda<AdvancePasswordPresenter> implements Function0<AdvancePasswordPresenter> {
            AdvancePasswordActivity$presenter2() {
                super(0);
            }

            @Override
            public final AdvancePasswordPresenter invoke() {
                // Scoped to this activity through ViewModelProviders, the presenter survives
                // configuration changes; each new activity instance attaches itself on its first
                // access, so callbacks reach the live activity.
                AdvancePasswordPresenter presenter = ViewModelProviders.of(AdvancePasswordActivity.this).get(AdvancePasswordPresenter.class);
                presenter.attachView(AdvancePasswordActivity.this);
                return presenter;
            }
        }

        presenterLazy = LazyKt.lazy(new AdvancePasswordActivity$presenter2());
    }

    static {
        PropertyReference1Impl prop = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvancePasswordActivity.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/profile/security/advancePassword/AdvancePasswordPresenter;");
        properties = new KProperty[]{Reflection.property1(prop)};
    }

    private final AdvancePasswordPresenter getPresenter() {
        Lazy lazy = presenterLazy;
        KProperty property = properties[0];
        return (AdvancePasswordPresenter) lazy.getValue();
    }

    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null cache entry counts as a miss, so findViewById runs again on the next call for
        // that id.
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public RecordTable getProfile() {
        // Returns the profile record the presenter read from the profile cache when it was built,
        // or null if the cache was empty then.
        return getPresenter().getEditDepositAddressRequest();
    }

    @Override
    public void onUpdate(String str, String str2, String str3) {
        // The matching hideLoading happens in showSetSuccess; a failure goes to showError instead.
        showLoading();
        getPresenter().setPassword(str, str2, str3);
    }

    @Override
    public void onResendOtp() {
        // A new token request ends in showOtpSent, which hides loading and restarts the OTP timer
        // if the OTP fragment is showing.
        showLoading();
        getPresenter().requestToken();
    }

    @Override
    public void onSubmit(String str, String str2, String str3) {
        showLoading();
        // The submitted values go to changePassword, and success ends in showChangeSuccess.
        getPresenter().changePassword(str, str2, str3);
    }

    @Override
    public void onForgotPassword() {
        // Slides the OTP fragment in place of the current one and adds the change to the back
        // stack as BACK_STACK, so pressing back returns to the previous fragment; if any step
        // returns null, nothing is committed.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            if (transaction != null) {
                FragmentTransaction animated = transaction.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
                if (animated != null) {
                    FragmentTransaction replaced = animated.replace(R.id.frmContainer, OtpPasswordFragment.Companion.createInstance());
                    if (replaced != null) {
                        FragmentTransaction backStacked = replaced.addToBackStack("BACK_STACK");
                        if (backStacked != null) {
                            backStacked.commit();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showOtpSent() {
        hideLoading();
        showDialog((DialogItem) new NotificationDialog(new MessageText(getString(R.string.notify_sent_otp_via_email_phone))));
        // The timer starts only when the fragment now in the container is the OTP fragment;
        // otherwise the user sees only the dialog.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frmContainer);
        if (fragment != null) {
            if (fragment instanceof OtpPasswordFragment) {
                ((OtpPasswordFragment) fragment).startOtpTimer();
            }
        }
    }

    @Override
    public void showSetSuccess() {
        hideLoading();
        showDialog((DialogItem) new SuccessMessageDialog(new MessageText(getString(R.string.set_advance_password_successfully)), new SuccessMessageDialog.SuccessDialogListener() {
            @Override
            public void onDismiss() {
                // -1 is RESULT_OK, which tells the caller that started this activity for a result
                // that the password was set; the activity finishes only when the dialog is
                // dismissed.
                setResult(-1);
                finish();
            }
        }));
    }

    @Override
    public void showChangeSuccess() {
        hideLoading();
        showDialog((DialogItem) new SuccessMessageDialog(new MessageText(getString(R.string.change_advance_password_successfully)), new SuccessMessageDialog.SuccessDialogListener() {
            @Override
            public void onDismiss() {
                // As with setting, the caller gets RESULT_OK only after the change-success dialog
                // is dismissed.
                setResult(-1);
                finish();
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advance_password;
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
    public void initViews() {
        // throttleFirst lets one click through per 500 ms, so a quick double tap on back acts only
        // once.
        com.jakewharton.rxbinding.view.RxView.clicks((ImageView) _$_findCachedViewById(ViewIds.ivBack)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new rx.functions.Action1<Void>() {
            @Override
            public final void call(Void v) {
                AdvancePasswordActivity.this.onBackPressed();
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // A fragment is added only when the container is empty; after recreation the fragment
        // manager restores the existing fragment, and adding again would stack a second one on
        // top.
        if ((supportFragmentManager != null ? supportFragmentManager.findFragmentById(R.id.frmContainer) : null) == null) {
            // When the extra is true, ChangePasswordFragment comes first; when it is false or
            // missing, OtpPasswordFragment does. Neither first add goes on the back stack, so
            // pressing back from it leaves the activity.
            if (getIntent().getBooleanExtra("IS_SET_ADVANCE_PASSWORD", false)) {
                FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                if (supportFragmentManager2 != null) {
                    FragmentTransaction transaction = supportFragmentManager2.beginTransaction();
                    if (transaction != null) {
                        FragmentTransaction added = transaction.add(R.id.frmContainer, ChangePasswordFragment.Companion.createInstance());
                        if (added != null) {
                            added.commit();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            FragmentManager supportFragmentManager3 = getSupportFragmentManager();
            if (supportFragmentManager3 != null) {
                FragmentTransaction transaction = supportFragmentManager3.beginTransaction();
                if (transaction != null) {
                    FragmentTransaction added = transaction.add(R.id.frmContainer, OtpPasswordFragment.Companion.createInstance());
                    if (added != null) {
                        added.commit();
                    }
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A Boolean object matches the Serializable overload of putExtra; getBooleanExtra reads it
         * back, and a null Boolean reads as false. The request code i comes back in the caller's
         * onActivityResult.
         */
        public final void start(Activity activity, Boolean bool, int i) {
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, AdvancePasswordActivity.class);
            intent.putExtra("IS_SET_ADVANCE_PASSWORD", bool);
            activity.startActivityForResult(intent, i);
        }

        /**
         * This overload starts the activity through the fragment, so the result is delivered to
         * the fragment's onActivityResult.
         */
        public final void start(BaseFragment2 fragment, Boolean bool, int i) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            Intent intent = new Intent(fragment.getContext(), AdvancePasswordActivity.class);
            intent.putExtra("IS_SET_ADVANCE_PASSWORD", bool);
            fragment.startActivityForResult(intent, i);
        }
    }
}
