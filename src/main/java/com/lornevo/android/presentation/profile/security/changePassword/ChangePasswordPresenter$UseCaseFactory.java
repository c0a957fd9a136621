package com.lornevo.android.presentation.profile.security.changePassword;

import c.d.b.j;

import com.lornevo.android.usecase.RemoteUseCase;

final class ChangePasswordPresenter$UseCaseFactory extends j implements c.d.a.a_2 {
   public static final ChangePasswordPresenter$UseCaseFactory INSTANCE = new ChangePasswordPresenter$UseCaseFactory();

   ChangePasswordPresenter$UseCaseFactory() {
      super(0);
   }

   /**
    * Builds a new RemoteUseCase on every call; the shared INSTANCE holds no state.
    */
   public final RemoteUseCase createUseCase() {
      return new RemoteUseCase();
   }

   @Override
   public Object a() {
      return this.createUseCase();
   }
}
