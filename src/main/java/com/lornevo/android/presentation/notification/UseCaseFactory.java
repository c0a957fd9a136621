/*
 * Supplies a new OrderRepositoryImpl to NotificationPresenter's useCaseLazy. The shared INSTANCE
 * is a no-argument function that runs once per presenter, on the first getUseCase call.
 */
package com.lornevo.android.presentation.notification;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.OrderRepositoryImpl;

final class UseCaseFactory extends Lambda implements Function0 {
   public static final UseCaseFactory INSTANCE;

   @Override
   public Object invoke() {
      return this.createUseCase();
   }

   public final OrderRepositoryImpl createUseCase() {
      return new OrderRepositoryImpl();
   }

   UseCaseFactory() {
      super(0);
   }

   static {
      UseCaseFactory factory = new UseCaseFactory();
      INSTANCE = factory;
   }
}
