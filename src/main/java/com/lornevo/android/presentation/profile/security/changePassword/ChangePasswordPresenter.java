/*
 * Sends a password change for the screen. changePassword puts the old and new password into a
 * ChangePasswordRequest and passes it to the lazily created RemoteUseCase. It subscribes through
 * the base presenter's createSingleObserver. A successful response only triggers the view's check
 * callback, and a failure is handed to the view's showError. Each callback fetches the view
 * through getView when it runs, not when the request starts.
 */
package com.lornevo.android.presentation.profile.security.changePassword;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.request.ChangePasswordRequest;
import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.RemoteUseCase;

public final class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {
  // Property metadata for the lazily created use case.
  static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChangePasswordPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseProfile;"))};
  /**
   * Built by the shared factory on the first getUseCase call and reused for every later request
   * from this presenter.
   */
  private final Lazy useCase;

  public ChangePasswordPresenter() {
     this.useCase = LazyKt.lazy((kotlin.jvm.functions.Function0)ChangePasswordPresenter$UseCaseFactory.INSTANCE);
  }

  /**
   * Static bridge that the anonymous consumers below use to reach getView.
   */
  public static final ChangePasswordView getView(ChangePasswordPresenter presenter) {
     return presenter.getView();
  }

  private final RemoteUseCase getUseCase() {
     Lazy lazyUseCase = this.useCase;
     KProperty property = $$delegatedProperties[0];
     return (RemoteUseCase)lazyUseCase.getValue();
  }

  public final void changePassword(String oldPassword, String newPassword) {
     RemoteUseCase remoteUseCase = this.getUseCase();
     ChangePasswordRequest request = new ChangePasswordRequest();
     request.setOldPassword(oldPassword);
     request.setNewPassword(newPassword);
     // The string is passed to createSingleObserver as its second argument, between the success
     // and error consumers.
     remoteUseCase.changePassword(request).subscribe(this.createSingleObserver((Consumer)(new Consumer<AdRequestResponse>() {
        @Override
        public final void accept(AdRequestResponse it) {
           ChangePasswordPresenter.getView(ChangePasswordPresenter.this).check();
        }
     }), "Chnage Password", (Consumer)(new Consumer<Throwable>() {
        @Override
        public final void accept(Throwable it) {
           ChangePasswordView view = ChangePasswordPresenter.getView(ChangePasswordPresenter.this);
           // Throws if the emitted error is null, so showError never receives null.
           Intrinsics.checkExpressionValueIsNotNull(it, "it");
           view.showError(it);
        }
     })));
  }
}
