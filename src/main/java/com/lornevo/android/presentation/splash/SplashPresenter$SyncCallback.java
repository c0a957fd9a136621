/*
 * First step of syncing one country. SplashPresenter.syncData builds one instance per country,
 * passing its repositories, and this step runs after that country's currency insert emits. It then
 * inserts the country and hands off to the payment method step. None of the steps inspects the
 * emitted Boolean.
 */
package com.lornevo.android.presentation.splash;

import com.lornevo.android.data.repository.CountryPaymentMethodJoinRepository;
import com.lornevo.android.data.repository.CountryRepository;
import com.lornevo.android.data.repository.FiatCurrencyRepository;
import com.lornevo.android.data.repository.PaymentMethodRepository;
import com.lornevo.android.data.model2.Country;

import io.reactivex.functions.Consumer;

final class SplashPresenter$SyncCallback<T> implements Consumer<Boolean> {
   /**
    * The country being synced; the next two steps read it again through this object.
    */
   final Country country;
   final FiatCurrencyRepository fiatCurrencyRepository;
   final CountryRepository countryRepository;
   final PaymentMethodRepository paymentMethodRepository;
   final CountryPaymentMethodJoinRepository countryPaymentMethodJoinRepository;

   SplashPresenter$SyncCallback(Country country, FiatCurrencyRepository fiatCurrencyRepository,
                                CountryRepository countryRepository, PaymentMethodRepository paymentMethodRepository,
                                CountryPaymentMethodJoinRepository countryPaymentMethodJoinRepository) {
      this.country = country;
      this.fiatCurrencyRepository = fiatCurrencyRepository;
      this.countryRepository = countryRepository;
      this.paymentMethodRepository = paymentMethodRepository;
      this.countryPaymentMethodJoinRepository = countryPaymentMethodJoinRepository;
   }

   @Override
   public final void accept(Boolean it) {
      // The network country is wrapped in the local model before the insert, and the payment
      // method step runs on each emission of that insert.
      this.countryRepository.insertCountry(new com.lornevo.android.data.model.Country(this.country))
              .subscribe(new SplashPresenter$SyncCallback$1(this));
   }
}
