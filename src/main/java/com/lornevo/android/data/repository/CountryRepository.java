/*
 * Inserts countries through a DAO that is taken lazily from the database manager. insertCountry
 * wraps the DAO call in an Observable, applies SingleSchedulerTransformer and maps the finished
 * call to true. It returns the Observable without subscribing, so the caller decides when the
 * insert runs and receives either its result or its error.
 */
package com.lornevo.android.data.repository;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import com.lornevo.android.data.dao.CountryDao;
import com.lornevo.android.data.model.Country;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.SingleSchedulerTransformer;

import java.util.concurrent.Callable;

public final class CountryRepository {
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CountryRepository.class), "countryDAO", "getCountryDAO()Lcom/lornevo/android/data/dao/CountryDao;"))};

    // Supplies the DAO lazily from the database.
    static final class DaoFactory extends Lambda implements Function0 {
        public static final DaoFactory INSTANCE = new DaoFactory();

        DaoFactory() {
            super(0);
        }
        
        public final CountryDao createDao() {
            return ServiceLocator.Companion.getDatabaseManager().countryDao();
        }

        @Override
        public Object invoke() {
            return createDao();
        }
    }

    /**
     * Built on the first getCountryDAO call and reused for the life of this repository;
     * DaoFactory.INSTANCE is shared by every instance, but each repository holds its own Lazy and
     * so its own cached DAO.
     */
    private final Lazy countryDaoLazy = kotlin.LazyKt.lazy(DaoFactory.INSTANCE);

    private final CountryDao getCountryDAO() {
        Lazy lazy = this.countryDaoLazy;
        KProperty property = properties[0];
        return (CountryDao) lazy.getValue();
    }

    public final io.reactivex.Observable<Boolean> insertCountry(Country country) {
        Intrinsics.checkParameterIsNotNull(country, "country");
        // Nothing is written until the returned Observable is subscribed, and each new
        // subscription runs call() again, so subscribing twice calls insertAll twice with the same
        // country.
        io.reactivex.Observable<Boolean> observable = io.reactivex.Observable.fromCallable((Callable)(new Callable() {
            public final void execute() {
                getCountryDAO().insertAll(country);
            }

            @Override
            public Object call() {
                execute();
                return Unit.INSTANCE;
            }
        })).compose(new SingleSchedulerTransformer()).map(AlwaysTrueMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable \u2026            .map { true }");
        return observable;
    }

    // Maps the completed insert to true.
    static final class AlwaysTrueMapper<T, R> implements io.reactivex.functions.Function<T, R> {
        public static final AlwaysTrueMapper INSTANCE = new AlwaysTrueMapper<>();

        AlwaysTrueMapper() {
        }

        @Override
        public Object apply(Object value) {
            // A value that is not a Unit throws ClassCastException here.
            return apply((Unit) value);
        }

        public final boolean apply(Unit it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return true;
        }
    }
}
