/*
 * Declares a batch insert of FiatCurrency rows.
 */
package com.lornevo.android.data.dao;

import com.lornevo.android.data.model.FiatCurrency;

public interface FiatCurrencyDao {
    void insertAll(FiatCurrency... fiatCurrencies);
}
