/*
 * Zero-argument initializer for the presenter's lazy useCase field; each invoke builds a new
 * RemoteRepository, so a single instance per presenter comes only from the Lazy caching its first
 * result.
 */
package com.lornevo.android.presentation.openOrders.fragments.list;

import com.lornevo.android.usecase.RemoteRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UseCaseProvider extends Lambda implements Function0 {
   public static final UseCaseProvider INSTANCE;

   public final RemoteRepository create() {
      return new RemoteRepository();
   }

   UseCaseProvider() {
      super(0);
   }

   static {
      UseCaseProvider provider = new UseCaseProvider();
      INSTANCE = provider;
   }

   @Override
   public Object invoke() {
      return this.create();
   }
}
