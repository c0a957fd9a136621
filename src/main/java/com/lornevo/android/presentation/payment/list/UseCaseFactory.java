package com.lornevo.android.presentation.payment.list;

import com.lornevo.android.usecase.DataUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that supplies the presenter's use case. Each invoke builds a new DataUseCase, and the
 * presenter's Lazy calls it at most once.
 */
final class UseCaseFactory extends Lambda implements Function0 {
   public static final UseCaseFactory INSTANCE = new UseCaseFactory();

   @Override
   public Object invoke() {
      return this.createUseCase();
   }

   public final DataUseCase createUseCase() {
      return new DataUseCase();
   }

   UseCaseFactory() {
      // Arity 0 matches the no-argument invoke.
      super(0);
   }
}
