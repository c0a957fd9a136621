/*
 * Final step of the per-country sync chain: after a payment method insert emits, it stores the
 * link between the synced country and that payment method in the join repository.
 */
package com.lornevo.android.presentation.splash;

import com.lornevo.android.data.model.CountryPaymentMethodJoin;
import com.lornevo.android.data.repository.CountryPaymentMethodJoinRepository;
import com.lornevo.android.data.model2.PaymentMethod;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class SplashPresenter$SyncCallback$1$1<T> implements Consumer<Boolean> {
   final PaymentMethod $p;
   final SplashPresenter$SyncCallback$1 this$0;

   SplashPresenter$SyncCallback$1$1(PaymentMethod paymentMethod, SplashPresenter$SyncCallback$1 parent) {
      this.$p = paymentMethod;
      this.this$0 = parent;
   }

   @Override
   public final void accept(Boolean it) {
      CountryPaymentMethodJoinRepository joinRepository = this.this$0.this$0.countryPaymentMethodJoinRepository;
      String countryCode = this.this$0.this$0.country.getCode();
      // Both codes must be present; a null country code or payment code throws a null-pointer
      // exception here, and no join row is inserted for that pair.
      if (countryCode == null) {
         Intrinsics.throwNpe();
      }

      String paymentCode = this.$p.getCode();
      if (paymentCode == null) {
         Intrinsics.throwNpe();
      }

      joinRepository.insertCountryPaymentMethodJoin(new CountryPaymentMethodJoin(countryCode, paymentCode));
   }
}
