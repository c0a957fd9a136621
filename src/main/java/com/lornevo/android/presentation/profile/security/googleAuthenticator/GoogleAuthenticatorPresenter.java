/*
 * Holds the Google Authenticator requests for its activity: loading the auth info, sending an OTP,
 * binding with two string arguments and unbinding with one code. Each method takes the lazily
 * built RemoteUseCase and subscribes through the base presenter's createSingleObserver. On success
 * it calls one view method, and any error goes to showError. Only loadAuthInfo keeps state: it
 * stores the received Country before telling the view to show the enable fragment, so getAuthInfo
 * returns null until that call succeeds. The activity gets this presenter from its ViewModel
 * store, so the stored value is shared with a recreated activity.
 */
package com.lornevo.android.presentation.profile.security.googleAuthenticator;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.response.Country;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.RemoteUseCase;

public final class GoogleAuthenticatorPresenter extends BasePresenter<GoogleAuthenticatorView> {
  // Property metadata for the lazily created use case.
  static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GoogleAuthenticatorPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseProfile;"))};
  /**
   * Written only by setAuthInfo, which the loadAuthInfo success callback calls. The activity reads
   * it back through getAuthInfo.
   */
  private Country authInfo;
  /**
   * Created by the shared factory on the first getUseCase call; every request method below reuses
   * it.
   */
  private final Lazy useCase;

  public GoogleAuthenticatorPresenter() {
     this.useCase = LazyKt.lazy((kotlin.jvm.functions.Function0)GoogleAuthenticatorPresenter$UseCaseFactory.INSTANCE);
  }

  /**
   * Static bridge for the anonymous consumers to reach getView.
   */
  public static final GoogleAuthenticatorView getView(GoogleAuthenticatorPresenter presenter) {
     return presenter.getView();
  }

  private final RemoteUseCase getUseCase() {
     Lazy lazyUseCase = this.useCase;
     KProperty property = $$delegatedProperties[0];
     return (RemoteUseCase)lazyUseCase.getValue();
  }

  public final void setAuthInfo(Country authInfo) {
     this.authInfo = authInfo;
  }

  public final void unbindGoogleAuth(String otp) {
     // createSingleObserver$default is the Kotlin default-argument bridge. Mask 2 sets the bit for
     // the second parameter, so the label string falls back to its default instead of the null
     // passed here.
     this.getUseCase().setOffline(otp).subscribe(createSingleObserver$default(this, (Consumer)(new Consumer<String>() {
        @Override
        public final void accept(String it) {
           // The emitted string is ignored; success only shows the unbind confirmation.
           GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this).showUnbindSuccess();
        }
     }), (String)null, (Consumer)(new Consumer<Throwable>() {
        @Override
        public final void accept(Throwable it) {
           GoogleAuthenticatorView view = GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this);
           Intrinsics.checkExpressionValueIsNotNull(it, "it");
           view.showError(it);
        }
     }), 2, (Object)null));
  }

  public final void bindGoogleAuth(String otp, String secret) {
     // The arguments go to connect in the order received. The activity's bindAccount passes its
     // account and then its otp.
     this.getUseCase().connect(otp, secret).subscribe(createSingleObserver$default(this, (Consumer)(new Consumer<String>() {
        @Override
        public final void accept(String it) {
           GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this).showEnableSuccess();
        }
     }), (String)null, (Consumer)(new Consumer<Throwable>() {
        @Override
        public final void accept(Throwable it) {
           GoogleAuthenticatorView view = GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this);
           Intrinsics.checkExpressionValueIsNotNull(it, "it");
           view.showError(it);
        }
     }), 2, (Object)null));
  }

  public final Country getAuthInfo() {
     return this.authInfo;
  }

  public final void loadAuthInfo() {
     this.getUseCase().fetchConfig().subscribe(createSingleObserver$default(this, (Consumer)(new Consumer<Country>() {
        @Override
        public final void accept(Country it) {
           // Stored before the view callback, so getAuthInfo already returns it when
           // showVerifyCodeFragment adds the enable fragment.
           GoogleAuthenticatorPresenter.this.setAuthInfo(it);
           GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this).showVerifyCodeFragment();
        }
     }), (String)null, (Consumer)(new Consumer<Throwable>() {
        @Override
        public final void accept(Throwable it) {
           GoogleAuthenticatorView view = GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this);
           Intrinsics.checkExpressionValueIsNotNull(it, "it");
           view.showError(it);
        }
     }), 2, (Object)null));
  }

  public final void sendOtp() {
     // Any emitted value is accepted; success alone triggers showOtpSentMessage.
     this.getUseCase().sendHeartbeat().subscribe(createSingleObserver$default(this, (Consumer)(new Consumer<Object>() {
        @Override
        public final void accept(Object it) {
           GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this).showOtpSentMessage();
        }
     }), (String)null, (Consumer)(new Consumer<Throwable>() {
        @Override
        public final void accept(Throwable it) {
           GoogleAuthenticatorView view = GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this);
           // Throws if the error is null, so showError never receives null.
           Intrinsics.checkExpressionValueIsNotNull(it, "it");
           view.showError(it);
        }
     }), 2, (Object)null));
  }
}
