package com.lornevo.android.data.repository;

import c.b_2;
import c.d.a.a_2;
import kotlin.jvm.internal.Intrinsics;
import c.d.b.j;
import c.d.b.m;
import c.d.b.o;
import c.g.e_2;
import c.n;

import com.lornevo.android.data.db.dao.FiatCurrencyDAO;
import com.lornevo.android.data.model.FiatCurrency;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.SingleSchedulerTransformer;

import java.util.concurrent.Callable;

/**
 * The DAO is reached only through the getter, which reads the field built from
 * DaoFactory.INSTANCE.
 */
public final class FiatCurrencyRepository {
    static final e_2[] properties = {(e_2) o.a(new m(o.a(FiatCurrencyRepository.class), "fiatCurrencyDAO", "getFiatCurrencyDAO()Lcom/lornevo/android/data/db/dao/FiatCurrencyDAO;"))};

    // Supplies the DAO lazily from the database.
    static final class DaoFactory extends j implements a_2 {
        public static final DaoFactory INSTANCE = new DaoFactory();

        DaoFactory() {
            super(0);
        }
        
        public final FiatCurrencyDAO createDao() {
            // Asks ServiceLocator for the database on each call, so the DAO comes from whatever
            // database it currently holds.
            return ServiceLocator.INSTANCE.getDatabase().fiatCurrencyDao();
        }

        @Override
        public Object a() {
            return createDao();
        }
    }

    private final b_2 fiatCurrencyDaoLazy = c.c_2.a(DaoFactory.INSTANCE);

    private final FiatCurrencyDAO getFiatCurrencyDAO() {
        b_2 lazy = this.fiatCurrencyDaoLazy;
        // The array holds exactly one entry, so 0 is its only valid index.
        e_2 property = properties[0];
        return (FiatCurrencyDAO) lazy.a();
    }

    /**
     * Emits true once insertAll returns; it never emits false, so false cannot mean a failed
     * insert.
     */
    public final b.a.c_2<Boolean> insertFiatCurrency(FiatCurrency fiatCurrency) {
        Intrinsics.checkParameterIsNotNull(fiatCurrency, "fiatCurrency");
        b.a.c_2<Boolean> observable = b.a.c_2.a((Callable)(new Callable() {
            public final void execute() {
                // The DAO is fetched when call() runs, not when insertFiatCurrency is invoked.
                getFiatCurrencyDAO().insertAll(fiatCurrency);
            }

            @Override
            public Object call() {
                execute();
                return n.a;
            }
        })).a(new SingleSchedulerTransformer()).b(AlwaysTrueMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable \u2026            .map { true }");
        return observable;
    }

    // Maps the completed insert to true.
    static final class AlwaysTrueMapper<T, R> implements b.a.d.g_2<T, R> {
        public static final AlwaysTrueMapper INSTANCE = new AlwaysTrueMapper<>();

        AlwaysTrueMapper() {
        }

        @Override
        public Object a(Object value) {
            // A value that is not an n throws ClassCastException here.
            return a((n) value);
        }

        public final boolean a(n it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return true;
        }
    }
}
