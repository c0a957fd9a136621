/*
 * Supplies a new HomeRepositoryImpl to NewsPresenter's useCaseLazy. The shared INSTANCE is a
 * no-argument function that runs once per presenter, when getUseCase is first called.
 */
package com.lornevo.android.presentation.news;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.HomeRepositoryImpl;

final class UseCaseFactory extends Lambda implements Function0 {
   public static final UseCaseFactory INSTANCE;

   @Override
   public Object invoke() {
      return this.createUseCase();
   }

   public final HomeRepositoryImpl createUseCase() {
      return new HomeRepositoryImpl();
   }

   UseCaseFactory() {
      super(0);
   }

   static {
      UseCaseFactory factory = new UseCaseFactory();
      INSTANCE = factory;
   }
}
