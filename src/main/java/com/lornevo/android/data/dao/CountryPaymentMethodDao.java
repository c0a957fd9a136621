/*
 * Declares a per-country lookup of payment methods as observable data, and an insert of one
 * country-to-payment-method link.
 */
package com.lornevo.android.data.dao;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.data.model.CountryPaymentMethodJoin;
import com.lornevo.android.data.model.PaymentMethod;

import java.util.List;

public interface CountryPaymentMethodDao {
    LiveData<List<PaymentMethod>> loadPaymentMethods(String countryCode);

    void insert(CountryPaymentMethodJoin paymentMethodJoin);
}
