/*
 * Runs the Google Authenticator bind and unbind flow, and reports success back to the launching
 * fragment with a -1 result before finishing. On first start it either shows the setup fragment,
 * or it loads the auth info through the presenter and then adds the enable fragment. The fragments
 * call back into this activity to read that info, request an OTP and submit the binding. Unbinding
 * asks for a code in a dialog. Binding, unbinding and the auth-info load show the loading
 * indicator first, and the matching success callbacks hide it before showing a result dialog.
 */
package com.lornevo.android.presentation.profile.security.googleAuthenticator;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.intercoinx.android.cn.R;
import com.lornevo.android.ViewIds;
import com.lornevo.android.data.response.Country;
import com.lornevo.android.presentation.base.BaseActivity;
import com.lornevo.android.presentation.base.BaseFragment2;
import com.lornevo.android.presentation.base.BaseView;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.dialog.NotificationDialog;
import com.lornevo.android.presentation.dialog.SuccessMessageDialog;
import com.lornevo.android.presentation.dialog.VerifyCodeDialog;
import com.lornevo.android.presentation.profile.security.googleAuthenticator.binding.GoogleAuthEnableFragment;
import com.lornevo.android.presentation.profile.security.googleAuthenticator.binding.SetupGoogleAuthFragment;

import com.utilities.lib.dialog.DialogItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class GoogleAuthenticatorActivity extends BaseActivity implements GoogleAuthenticatorView, GoogleAuthEnableFragment.EnableListener, SetupGoogleAuthFragment.SetupGoogleAuthListener {
  // Property metadata for the lazily created presenter.
  static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GoogleAuthenticatorActivity.class), "presenter", "getPresenter()Lcom/lornevo/android/presentation/profile/security/googleAuthenticator/GoogleAuthenticatorPresenter;"))};
  /**
   * Resolved on first access. The factory below fetches the presenter from this activity's
   * ViewModel store and attaches this activity as its view, so a recreated activity gets the same
   * presenter and its stored auth info.
   */
  private final Lazy presenter;
  public static final GoogleAuthenticatorActivity.Launcher launcher = new GoogleAuthenticatorActivity.Launcher((DefaultConstructorMarker)null);
  /**
   * Filled on demand by findCachedView. An id with no matching view is cached as null and looked
   * up again next time.
   */
  private HashMap viewCache;

  public GoogleAuthenticatorActivity() {
     // Takes the presenter from the ViewModel store and attaches this view to it.
     final class PresenterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        PresenterFactory() {
           super(0);
        }

        @Override
        public Object invoke() {
           return createPresenter();
        }

        public final GoogleAuthenticatorPresenter createPresenter() {
           GoogleAuthenticatorPresenter presenter = ViewModelProviders.of((FragmentActivity)GoogleAuthenticatorActivity.this)
                 .get(GoogleAuthenticatorPresenter.class);
           presenter.attachView((BaseView)GoogleAuthenticatorActivity.this);
           return presenter;
        }
     }
     this.presenter = LazyKt.lazy((kotlin.jvm.functions.Function0)(new PresenterFactory()));
  }

  /**
   * Static accessor that the unbind dialog's listener uses to reach the lazy presenter.
   */
  public static final GoogleAuthenticatorPresenter presenterOf(GoogleAuthenticatorActivity activity) {
     return activity.getPresenter();
  }

  private final GoogleAuthenticatorPresenter getPresenter() {
     Lazy lazyPresenter = this.presenter;
     KProperty property = $$delegatedProperties[0];
     return (GoogleAuthenticatorPresenter)lazyPresenter.getValue();
  }

  // Looks each view up once and keeps it by id.
  @Override
  public View findCachedView(int id) {
     if(this.viewCache == null) {
        this.viewCache = new HashMap();
     }

     View view = (View)this.viewCache.get(Integer.valueOf(id));
     if(view == null) {
        view = this.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
     }

     return view;
  }

  @Override
  public Country getAuthInfo() {
     // Returns null until loadAuthInfo has succeeded, because the presenter stores the info only
     // in its success callback.
     return this.getPresenter().getAuthInfo();
  }

  @Override
  public void bindAccount(String account, String otp) {
     // The loading indicator stays visible until showEnableSuccess hides it. Both arguments go to
     // bindGoogleAuth in the order received.
     this.showLoading();
     this.getPresenter().bindGoogleAuth(account, otp);
  }

  @Override
  public void showVerifyCodeFragment() {
     // Called by the presenter once the auth info has loaded, ending the loading state that
     // initViews began.
     this.hideLoading();
     FragmentManager fragmentManager = this.getSupportFragmentManager();
     if(fragmentManager != null) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(transaction != null) {
           // Uses add, so each call puts another fragment into the container. The only path here
           // is the loadAuthInfo success, reached after initViews found the container empty.
           transaction = transaction.add(R.id.frmContainer, (Fragment)GoogleAuthEnableFragment.companion.newInstance());
           if(transaction != null) {
              transaction.commit();
           }
        }
     }

  }

  @Override
  public void requestOtp() {
     // Shows no loading indicator; the confirmation arrives through showOtpSentMessage.
     this.getPresenter().sendOtp();
  }

  @Override
  public void showOtpSentMessage() {
     Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.frmContainer);
     // The countdown starts only when the enable fragment is the one in the container; instanceof
     // is also false for null. The notice dialog is shown either way.
     if(fragment != null && fragment instanceof GoogleAuthEnableFragment) {
        ((GoogleAuthEnableFragment)fragment).startCountdown();
     }

     this.showDialog((DialogItem)(new NotificationDialog(new MessageText(this.getString(R.string.notify_sent_otp_via_email_phone)))));
  }

  @Override
  public void showEnableSuccess() {
     this.hideLoading();
     this.showDialog((DialogItem)(new SuccessMessageDialog(new MessageText(this.getString(R.string.enable_google_auth_successfully)), (SuccessMessageDialog.SuccessDialogListener)(new SuccessMessageDialog.SuccessDialogListener() {
        @Override
        public void onDismiss() {
           // -1 is Activity.RESULT_OK, so the fragment that started this screen for a result gets
           // a success code in onActivityResult.
           GoogleAuthenticatorActivity.this.setResult(-1);
           GoogleAuthenticatorActivity.this.finish();
        }
     }))));
  }

  /**
   * The resend callback does nothing. Only confirming a code starts the unbind request, and the
   * loading indicator stays until showUnbindSuccess hides it.
   */
  @Override
  public void onUnbind() {
     (new VerifyCodeDialog(this.getString(R.string.label_google_authenticator), this.getString(R.string.message_open_google_auth_and_enter_code), (VerifyCodeDialog.VerifyCodeListener)(new VerifyCodeDialog.VerifyCodeListener() {
        @Override
        public void onResend() {
        }

        @Override
        public void onConfirm(String code) {
           GoogleAuthenticatorActivity.this.showLoading();
           GoogleAuthenticatorActivity.presenterOf(GoogleAuthenticatorActivity.this).unbindGoogleAuth(code);
        }
     }))).show(this.getSupportFragmentManager(), "VerifyCode");
  }

  @Override
  public void showUnbindSuccess() {
     this.hideLoading();
     this.showDialog((DialogItem)(new SuccessMessageDialog(new MessageText(this.getString(R.string.unbind_google_auth_successfully)), (SuccessMessageDialog.SuccessDialogListener)(new SuccessMessageDialog.SuccessDialogListener() {
        @Override
        public void onDismiss() {
           // Sends the same -1 result as the enable path, so the result code alone does not tell
           // the caller whether a bind or an unbind happened.
           GoogleAuthenticatorActivity.this.setResult(-1);
           GoogleAuthenticatorActivity.this.finish();
        }
     }))));
  }

  @Override
  public int getLayoutId() {
     return R.layout.activity_google_authenticator;
  }

  @Override
  public void initViews() {
     // throttleFirst passes the first click and drops any others within the next 500 ms, so a
     // rapid double tap triggers only one back press.
     com.jakewharton.rxbinding.view.RxView.clicks((ImageView)this.findCachedView(ViewIds.id.ivBack)).throttleFirst(500L, TimeUnit.MILLISECONDS)
           .subscribe((rx.functions.Action1)(new rx.functions.Action1<Void>() {
        @Override
        public final void call(Void it) {
           GoogleAuthenticatorActivity.this.onBackPressed();
        }
     }));
     // After a configuration change the fragment manager restores the earlier fragment. The
     // emptiness check below keeps initViews from adding a second fragment or loading the auth
     // info again.
     FragmentManager fragmentManager = this.getSupportFragmentManager();
     // Content is only set up when no fragment is shown yet.
     if((fragmentManager != null ? fragmentManager.findFragmentById(R.id.frmContainer) : null) == null) {
        // True shows the setup fragment with no request. False or absent loads the auth info
        // first.
        if(this.getIntent().getBooleanExtra("IS_SET_GOOGLE_AUTHENTICATOR", false)) {
           fragmentManager = this.getSupportFragmentManager();
           if(fragmentManager != null) {
              FragmentTransaction transaction = fragmentManager.beginTransaction();
              if(transaction != null) {
                 transaction = transaction.add(R.id.frmContainer, (Fragment)SetupGoogleAuthFragment.factory.newInstance());
                 if(transaction != null) {
                    transaction.commit();
                 }
              }
           }
        } else {
           // The presenter's success callback calls showVerifyCodeFragment, which hides this
           // indicator.
           this.showLoading();
           this.getPresenter().loadAuthInfo();
        }
     }

  }

  public static final class Launcher {
     private Launcher() {
     }

     public Launcher(DefaultConstructorMarker marker) {
        this();
     }

     /**
      * Starts the screen for a result; requestCode comes back to this fragment's onActivityResult,
      * with -1 on success.
      */
     public final void start(BaseFragment2 fragment, Boolean isSetGoogleAuthenticator, int requestCode) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intent intent = new Intent(fragment.getContext(), GoogleAuthenticatorActivity.class);
        // Stored as a Serializable, so a null Boolean can be passed. getBooleanExtra then finds no
        // value and falls back to false.
        intent.putExtra("IS_SET_GOOGLE_AUTHENTICATOR", (Serializable)isSetGoogleAuthenticator);
        fragment.startActivityForResult(intent, requestCode);
     }
  }
}
