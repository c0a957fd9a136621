/*
 * Inserts fiat currencies through a DAO fetched on first use from the database manager.
 * insertFiatCurrency checks its argument, defers the DAO's insertAll inside an Observable, passes
 * it through SingleSchedulerTransformer and turns the completed call into true. The unsubscribed
 * Observable goes back to the caller, who triggers the write by subscribing and learns of success
 * or failure from it.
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

import com.lornevo.android.data.dao.FiatCurrencyDao;
import com.lornevo.android.data.model.FiatCurrency;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.SingleSchedulerTransformer;

import java.util.concurrent.Callable;

public final class FiatCurrencyRepository {
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FiatCurrencyRepository.class), "fiatCurrencyDAO", "getFiatCurrencyDAO()Lcom/lornevo/android/data/dao/FiatCurrencyDao;"))};

    // Supplies the DAO lazily from the database.
    static final class DaoFactory extends Lambda implements Function0 {
        public static final DaoFactory INSTANCE = new DaoFactory();

        DaoFactory() {
            super(0);
        }
        
        public final FiatCurrencyDao createDao() {
            return ServiceLocator.Companion.getDatabaseManager().fiatCurrencyDao();
        }

        @Override
        public Object invoke() {
            return createDao();
        }
    }

    /**
     * Holds the DAO behind Kotlin's lazy, so ServiceLocator is not consulted until the first
     * insert and the same DAO serves every later call on this repository.
     */
    private final Lazy fiatCurrencyDaoLazy = kotlin.LazyKt.lazy(DaoFactory.INSTANCE);

    private final FiatCurrencyDao getFiatCurrencyDAO() {
        Lazy lazy = this.fiatCurrencyDaoLazy;
        KProperty property = properties[0];
        return (FiatCurrencyDao) lazy.getValue();
    }

    public final io.reactivex.Observable<Boolean> insertFiatCurrency(FiatCurrency fiatCurrency) {
        Intrinsics.checkParameterIsNotNull(fiatCurrency, "fiatCurrency");
        // The null check on fiatCurrency runs immediately when the method is called, while the
        // insert inside call() waits for a subscriber; a null argument therefore fails here rather
        // than through the Observable.
        io.reactivex.Observable<Boolean> observable = io.reactivex.Observable.fromCallable((Callable)(new Callable() {
            public final void execute() {
                getFiatCurrencyDAO().insertAll(fiatCurrency);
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

        /**
         * The Unit carries no data, so the result is fixed at true; the value marks only that the
         * insert returned without throwing.
         */
        public final boolean apply(Unit it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return true;
        }
    }
}
