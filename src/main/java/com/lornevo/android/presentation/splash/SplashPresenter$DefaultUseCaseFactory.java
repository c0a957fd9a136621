/*
 * Supplies the lazy initializer for SplashPresenter's use case; each time the shared INSTANCE is
 * invoked it builds a new ConfigUseCase, so each presenter gets its own use case on first use.
 */
package com.lornevo.android.presentation.splash;

import com.lornevo.android.usecase.ConfigUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SplashPresenter$DefaultUseCaseFactory extends Lambda implements Function0 {
   public static final SplashPresenter$DefaultUseCaseFactory INSTANCE = new SplashPresenter$DefaultUseCaseFactory();

   SplashPresenter$DefaultUseCaseFactory() {
      super(0);
   }

   @Override
   public Object invoke() {
      return this.createUseCase();
   }

   public final ConfigUseCase createUseCase() {
      return new ConfigUseCase();
   }
}
