package com.lornevo.android.data.repository;

import android.arch.lifecycle.LiveData;

import c.b_2;
import c.d.a.a_2;
import kotlin.jvm.internal.Intrinsics;
import c.d.b.j;
import c.d.b.m;
import c.d.b.o;
import c.g.e_2;
import c.n;

import com.lornevo.android.data.db.dao.CountryPaymentMethodJoinDAO;
import com.lornevo.android.data.model.CountryPaymentMethodJoin;
import com.lornevo.android.data.model.PaymentMethod;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.SingleSchedulerTransformer;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance reaches its DAO only through the getter, which reads the field built from
 * DaoFactory.INSTANCE.
 */
public final class CountryPaymentMethodJoinRepository {
    static final e_2[] properties = {(e_2) o.a(new m(o.a(CountryPaymentMethodJoinRepository.class), "countryPaymentMethodJoinDAO", "getCountryPaymentMethodJoinDAO()Lcom/lornevo/android/data/db/dao/CountryPaymentMethodJoinDAO;"))};

    // Supplies the DAO lazily from the database.
    static final class DaoFactory extends j implements a_2 {
        public static final DaoFactory INSTANCE = new DaoFactory();

        DaoFactory() {
            super(0);
        }
        
        public final CountryPaymentMethodJoinDAO createDao() {
            return ServiceLocator.INSTANCE.getDatabase().countryPaymentMethodJoinDao();
        }

        @Override
        public Object a() {
            return createDao();
        }
    }

    private final b_2 countryPaymentMethodJoinDaoLazy = c.c_2.a(DaoFactory.INSTANCE);

    private final CountryPaymentMethodJoinDAO getCountryPaymentMethodJoinDAO() {
        b_2 lazy = this.countryPaymentMethodJoinDaoLazy;
        // The array holds exactly one entry, so 0 is its only valid index.
        e_2 property = properties[0];
        return (CountryPaymentMethodJoinDAO) lazy.a();
    }

    /**
     * The LiveData comes straight from the DAO; no SingleSchedulerTransformer is applied here,
     * unlike the insert.
     */
    public final LiveData<List<PaymentMethod>> findByCountryCode(String countryCode) {
        Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
        return getCountryPaymentMethodJoinDAO().loadPaymentMethods(countryCode);
    }

    /**
     * Returns nothing, so the caller cannot tell when or whether the insert finished.
     */
    public final void insertCountryPaymentMethodJoin(CountryPaymentMethodJoin countryPaymentMethodJoin) {
        Intrinsics.checkParameterIsNotNull(countryPaymentMethodJoin, "countryPaymentMethodJoin");
        b.a.c_2.a((Callable)(new Callable() {
            public final void execute() {
                // The DAO is looked up when call() runs, not when the method is invoked.
                getCountryPaymentMethodJoinDAO().insert(countryPaymentMethodJoin);
            }

            @Override
            public Object call() {
                execute();
                return n.a;
            }
        })).a(new SingleSchedulerTransformer()).e();
    }
}
