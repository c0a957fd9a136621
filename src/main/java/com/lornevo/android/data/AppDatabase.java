package com.lornevo.android.data;

import android.arch.persistence.room.RoomDatabase;

import com.lornevo.android.data.dao.CoinBaseExchangeDao;
import com.lornevo.android.data.dao.CoinDao;
import com.lornevo.android.data.dao.CountryDao;
import com.lornevo.android.data.dao.CountryPaymentMethodDao;
import com.lornevo.android.data.dao.FiatCurrencyDao;
import com.lornevo.android.data.dao.ObjectBufferDao;
import com.lornevo.android.data.dao.PaymentMethodDao;
import com.lornevo.android.data.dao.PaymentMethodDao2;
import com.lornevo.android.data.dao.CoinDao2;

/**
 * Room builds the concrete class. Each accessor returns the DAO type it declares. Callers should
 * go by that type, not the method name; for example, candleDao() returns PaymentMethodDao.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract ObjectBufferDao objectBufferDao();

    public abstract PaymentMethodDao candleDao();
    
    public abstract CoinDao coinDao();

    public abstract CountryDao countryDao();

    public abstract FiatCurrencyDao fiatCurrencyDao();

    public abstract CountryPaymentMethodDao countryPaymentMethodDao();

    public abstract PaymentMethodDao2 exchangeDao();

    public abstract CoinDao2 paymentMethodDao();

    public abstract CoinBaseExchangeDao coinBaseExchangeDao();

}
