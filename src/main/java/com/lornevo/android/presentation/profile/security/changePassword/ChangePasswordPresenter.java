package com.lornevo.android.presentation.profile.security.changePassword;

import b.a.d.f_2;

import c.b_2;
import c.c_2;
import kotlin.jvm.internal.Intrinsics;
import c.d.b.m;
import c.d.b.o;
import c.g.e_2;

import com.lornevo.android.data.request.ChangePasswordRequest;
import com.lornevo.android.data.response.AdRequestResponse;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.RemoteUseCase;

public final class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {
  // Property metadata for the lazily created use case.
  static final e_2[] $$delegatedProperties = new e_2[]{(e_2)o.a(new m(o.a(ChangePasswordPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseProfile;"))};
  private final b_2 useCase;

  public ChangePasswordPresenter() {
     this.useCase = c_2.a((c.d.a.a_2)ChangePasswordPresenter$UseCaseFactory.INSTANCE);
  }

  /**
   * Static bridge so the anonymous callbacks below can reach the view.
   */
  public static final ChangePasswordView getView(ChangePasswordPresenter presenter) {
     return presenter.getView();
  }

  private final RemoteUseCase getUseCase() {
     b_2 lazyUseCase = this.useCase;
     e_2 property = $$delegatedProperties[0];
     return (RemoteUseCase)lazyUseCase.a();
  }

  /**
   * Both values go into the request exactly as given; empty or null strings are not rejected here.
   */
  public final void changePassword(String oldPassword, String newPassword) {
     RemoteUseCase remoteUseCase = this.getUseCase();
     ChangePasswordRequest request = new ChangePasswordRequest();
     request.setOldPassword(oldPassword);
     request.setNewPassword(newPassword);
     // Success only tells the view to run check(); the response body is ignored.
     remoteUseCase.changePassword(request).a(this.createSingleObserver((f_2)(new f_2<AdRequestResponse>() {
        @Override
        public final void a(AdRequestResponse it) {
           ChangePasswordPresenter.getView(ChangePasswordPresenter.this).check();
        }
     }), "Chnage Password", (f_2)(new f_2<Throwable>() {
        @Override
        public final void a(Throwable it) {
           ChangePasswordView view = ChangePasswordPresenter.getView(ChangePasswordPresenter.this);
           Intrinsics.checkExpressionValueIsNotNull(it, "it");
           view.showError(it);
        }
     })));
  }
}
