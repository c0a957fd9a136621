package com.lornevo.android.presentation.profile.security.googleAuthenticator;

import b.a.d.f_2;

import c.b_2;
import c.c_2;
import kotlin.jvm.internal.Intrinsics;
import c.d.b.m;
import c.d.b.o;
import c.g.e_2;

import com.lornevo.android.data.response.Country;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.RemoteUseCase;

/**
 * Kept in the ViewModel store by GoogleAuthenticatorActivity, so authInfo survives recreation of
 * the activity.
 */
public final class GoogleAuthenticatorPresenter extends BasePresenter<GoogleAuthenticatorView> {
  // Property metadata for the lazily created use case.
  static final e_2[] $$delegatedProperties = new e_2[]{(e_2)o.a(new m(o.a(GoogleAuthenticatorPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseProfile;"))};
  /**
   * Null until loadAuthInfo succeeds; getAuthInfo returns null before then.
   */
  private Country authInfo;
  private final b_2 useCase;

  public GoogleAuthenticatorPresenter() {
     this.useCase = c_2.a((c.d.a.a_2)GoogleAuthenticatorPresenter$UseCaseFactory.INSTANCE);
  }

  public static final GoogleAuthenticatorView getView(GoogleAuthenticatorPresenter presenter) {
     return presenter.getView();
  }

  private final RemoteUseCase getUseCase() {
     b_2 lazyUseCase = this.useCase;
     e_2 property = $$delegatedProperties[0];
     return (RemoteUseCase)lazyUseCase.a();
  }

  public final void setAuthInfo(Country authInfo) {
     this.authInfo = authInfo;
  }

  public final void unbindGoogleAuth(String otp) {
     // The 2 marks the label argument as omitted, so the null passed for it is replaced by its
     // default.
     this.getUseCase().setOffline(otp).a(createSingleObserver$default(this, (f_2)(new f_2<String>() {
        @Override
        public final void a(String it) {
           GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this).showUnbindSuccess();
        }
     }), (String)null, (f_2)(new f_2<Throwable>() {
        @Override
        public final void a(Throwable it) {
           GoogleAuthenticatorView view = GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this);
           Intrinsics.checkExpressionValueIsNotNull(it, "it");
           view.showError(it);
        }
     }), 2, (Object)null));
  }

  public final void bindGoogleAuth(String otp, String secret) {
     this.getUseCase().connect(otp, secret).a(createSingleObserver$default(this, (f_2)(new f_2<String>() {
        @Override
        public final void a(String it) {
           GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this).showEnableSuccess();
        }
     }), (String)null, (f_2)(new f_2<Throwable>() {
        @Override
        public final void a(Throwable it) {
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
     this.getUseCase().fetchConfig().a(createSingleObserver$default(this, (f_2)(new f_2<Country>() {
        @Override
        public final void a(Country it) {
           // Stored before the view is told, so getAuthInfo already returns the new value when the
           // fragment is shown.
           GoogleAuthenticatorPresenter.this.setAuthInfo(it);
           GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this).showVerifyCodeFragment();
        }
     }), (String)null, (f_2)(new f_2<Throwable>() {
        @Override
        public final void a(Throwable it) {
           GoogleAuthenticatorView view = GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this);
           Intrinsics.checkExpressionValueIsNotNull(it, "it");
           view.showError(it);
        }
     }), 2, (Object)null));
  }

  public final void sendOtp() {
     // A successful sendHeartbeat is what the view reports as an OTP having been sent.
     this.getUseCase().sendHeartbeat().a(createSingleObserver$default(this, (f_2)(new f_2<Object>() {
        @Override
        public final void a(Object it) {
           GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this).showOtpSentMessage();
        }
     }), (String)null, (f_2)(new f_2<Throwable>() {
        @Override
        public final void a(Throwable it) {
           GoogleAuthenticatorView view = GoogleAuthenticatorPresenter.getView(GoogleAuthenticatorPresenter.this);
           Intrinsics.checkExpressionValueIsNotNull(it, "it");
           view.showError(it);
        }
     }), 2, (Object)null));
  }
}
