/*
 * Exposes country-to-payment-method join data: a lookup by country code that returns the DAO's
 * LiveData query directly, and an insert that is wrapped in an Observable and subscribed at once.
 * Both methods reach the database through getCountryPaymentMethodJoinDAO. That getter asks the
 * database manager for the DAO the first time it is needed and reuses the same DAO afterward.
 */
package com.lornevo.android.data.repository;

import android.arch.lifecycle.LiveData;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import com.lornevo.android.data.dao.CountryPaymentMethodDao;
import com.lornevo.android.data.model.CountryPaymentMethodJoin;
import com.lornevo.android.data.model.PaymentMethod;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.SingleSchedulerTransformer;

import java.util.List;
import java.util.concurrent.Callable;

public final class CountryPaymentMethodJoinRepository {
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CountryPaymentMethodJoinRepository.class), "countryPaymentMethodJoinDAO", "getCountryPaymentMethodJoinDAO()Lcom/lornevo/android/data/dao/CountryPaymentMethodDao;"))};

    // Supplies the DAO lazily from the database.
    static final class DaoFactory extends Lambda implements Function0 {
        public static final DaoFactory INSTANCE = new DaoFactory();

        DaoFactory() {
            super(0);
        }
        
        public final CountryPaymentMethodDao createDao() {
            return ServiceLocator.Companion.getDatabaseManager().countryPaymentMethodJoinDao();
        }

        @Override
        public Object invoke() {
            return createDao();
        }
    }

    /**
     * Kotlin's lazy runs DaoFactory at most once per repository instance, on the first getValue,
     * and caches the DAO it returns; the default lazy mode synchronizes that first call across
     * threads.
     */
    private final Lazy countryPaymentMethodJoinDaoLazy = kotlin.LazyKt.lazy(DaoFactory.INSTANCE);

    private final CountryPaymentMethodDao getCountryPaymentMethodJoinDAO() {
        Lazy lazy = this.countryPaymentMethodJoinDaoLazy;
        KProperty property = properties[0];
        return (CountryPaymentMethodDao) lazy.getValue();
    }

    /**
     * The DAO builds and returns the LiveData, so this method runs no query itself; a null country
     * code is rejected by the check before the DAO is touched.
     */
    public final LiveData<List<PaymentMethod>> findByCountryCode(String countryCode) {
        Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
        return getCountryPaymentMethodJoinDAO().loadPaymentMethods(countryCode);
    }

    public final void insertCountryPaymentMethodJoin(CountryPaymentMethodJoin countryPaymentMethodJoin) {
        Intrinsics.checkParameterIsNotNull(countryPaymentMethodJoin, "countryPaymentMethodJoin");
        // fromCallable defers the DAO insert until subscription, and the subscribe() at the end
        // starts it right away. The method therefore returns without reporting completion or any
        // error to its caller.
        io.reactivex.Observable.fromCallable((Callable)(new Callable() {
            public final void execute() {
                getCountryPaymentMethodJoinDAO().insert(countryPaymentMethodJoin);
            }

            @Override
            public Object call() {
                execute();
                return Unit.INSTANCE;
            }
        })).compose(new SingleSchedulerTransformer()).subscribe();
    }
}
