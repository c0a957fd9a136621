/*
 * Supplies a new RemoteUseCase each time it is invoked. The presenter hands this single shared
 * instance to a lazy delegate, so the use case is built on first use and not at construction.
 */
package com.lornevo.android.presentation.profile.security.changePassword;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.RemoteUseCase;

final class ChangePasswordPresenter$UseCaseFactory extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final ChangePasswordPresenter$UseCaseFactory INSTANCE = new ChangePasswordPresenter$UseCaseFactory();

   ChangePasswordPresenter$UseCaseFactory() {
      super(0);
   }

   public final RemoteUseCase createUseCase() {
      return new RemoteUseCase();
   }

   @Override
   public Object invoke() {
      return this.createUseCase();
   }
}
