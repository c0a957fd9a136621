/*
 * Declares the database as an abstract RoomDatabase with nine abstract accessors, one per DAO.
 * Callers reach every table only through these accessors, never through a DAO built by hand.
 */
package com.lornevo.android.data;

import android.arch.persistence.room.RoomDatabase;

import com.lornevo.android.data.dao.CoinBaseExchangeDao;
import com.lornevo.android.data.dao.CoinPairDao;
import com.lornevo.android.data.dao.OrderDao;
import com.lornevo.android.data.dao.CountryDao;
import com.lornevo.android.data.dao.CountryPaymentMethodDao;
import com.lornevo.android.data.dao.FiatCurrencyDao;
import com.lornevo.android.data.dao.ObjectBufferDao;
import com.lornevo.android.data.dao.PaymentMethodDao2;
import com.lornevo.android.data.dao.WalletDao;

/**
 * Room builds the concrete class. Each accessor returns the DAO of the table it is named for.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract ObjectBufferDao objectBufferDao();

    public abstract OrderDao orderDao();
    
    public abstract CoinPairDao coinPairDao();

    public abstract CountryDao countryDao();

    public abstract FiatCurrencyDao fiatCurrencyDao();

    /**
     * The accessor is named for the join table but is typed as CountryPaymentMethodDao. That DAO
     * both writes join rows and reads payment methods through the join.
     */
    public abstract CountryPaymentMethodDao countryPaymentMethodJoinDao();

    public abstract PaymentMethodDao2 paymentMethodDao();

    public abstract WalletDao walletDao();

    public abstract CoinBaseExchangeDao coinBaseExchangeDao();

}
