package com.lornevo.android.presentation.openOrders.fragments.list;

import com.lornevo.android.data.repository.OrderRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer for the presenter's lazy orderRepo. Each invoke builds a new OrderRepository, so sharing
 * comes only from the Lazy keeping the first one.
 */
final class OrderRepoProvider extends Lambda implements Function0 {
   public static final OrderRepoProvider INSTANCE;

   public final OrderRepository create() {
      return new OrderRepository();
   }

   OrderRepoProvider() {
      super(0);
   }

   static {
      OrderRepoProvider provider = new OrderRepoProvider();
      INSTANCE = provider;
   }

   @Override
   public Object invoke() {
      return this.create();
   }
}
