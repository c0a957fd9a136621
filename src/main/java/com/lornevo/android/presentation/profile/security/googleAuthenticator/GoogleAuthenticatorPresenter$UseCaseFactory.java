/*
 * Creates a new RemoteUseCase when invoked. The presenter passes this single shared instance to
 * its lazy delegate, so the use case is built on first use and not at construction.
 */
package com.lornevo.android.presentation.profile.security.googleAuthenticator;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.RemoteUseCase;

final class GoogleAuthenticatorPresenter$UseCaseFactory extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final GoogleAuthenticatorPresenter$UseCaseFactory INSTANCE = new GoogleAuthenticatorPresenter$UseCaseFactory();

   GoogleAuthenticatorPresenter$UseCaseFactory() {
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
