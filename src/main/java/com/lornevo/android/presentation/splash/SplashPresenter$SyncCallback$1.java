/*
 * Second step of the country sync: once the country insert emits, it stores each of the country's
 * payment methods and chains the join insert onto each one.
 */
package com.lornevo.android.presentation.splash;

import com.lornevo.android.data.model2.PaymentMethod;

import io.reactivex.functions.Consumer;

import java.util.List;

final class SplashPresenter$SyncCallback$1<T> implements Consumer<Boolean> {
   final SplashPresenter$SyncCallback this$0;

   SplashPresenter$SyncCallback$1(SplashPresenter$SyncCallback parent) {
      this.this$0 = parent;
   }

   @Override
   public final void accept(Boolean it) {
      List<PaymentMethod> payments = this.this$0.country.getPaymentMethods();
      // A country with no payment method list stores nothing further; each method gets its own
      // subscription and join step.
      if (payments != null) {
         for (PaymentMethod p : payments) {
            this.this$0.paymentMethodRepository
                    .insertPaymentMethod(new com.lornevo.android.data.model.PaymentMethod(p))
                    .subscribe(new SplashPresenter$SyncCallback$1$1(p, this));
         }
      }
   }
}
