package com.lornevo.android.data.repository;

import c.b_2;
import c.d.a.a_2;
import kotlin.jvm.internal.Intrinsics;
import c.d.b.j;
import c.d.b.m;
import c.d.b.o;
import c.g.e_2;
import c.n;

import com.lornevo.android.data.db.dao.PaymentMethodDAO;
import com.lornevo.android.data.model.PaymentMethod;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.SingleSchedulerTransformer;

import java.util.concurrent.Callable;

/**
 * Every write goes through a fresh Callable that fetches the DAO only when call() runs.
 */
public final class PaymentMethodRepository {
    static final e_2[] properties = {(e_2) o.a(new m(o.a(PaymentMethodRepository.class), "paymentMethodDAO", "getPaymentMethodDAO()Lcom/lornevo/android/data/db/dao/PaymentMethodDAO;"))};

    // Supplies the DAO lazily from the database.
    static final class DaoFactory extends j implements a_2 {
        public static final DaoFactory INSTANCE = new DaoFactory();

        DaoFactory() {
            super(0);
        }
        
        public final PaymentMethodDAO createDao() {
            return ServiceLocator.INSTANCE.getDatabase().paymentMethodDao();
        }

        @Override
        public Object a() {
            return createDao();
        }
    }

    private final b_2 paymentMethodDaoLazy = c.c_2.a(DaoFactory.INSTANCE);

    private final PaymentMethodDAO getPaymentMethodDAO() {
        b_2 lazy = this.paymentMethodDaoLazy;
        // The array holds exactly one entry, so 0 is its only valid index.
        e_2 property = properties[0];
        return (PaymentMethodDAO) lazy.a();
    }

    /**
     * Emits true once insertPaymentMethod returns; it never emits false, so false cannot mean a
     * failed insert.
     */
    public final b.a.c_2<Boolean> insertPaymentMethod(PaymentMethod paymentMethod) {
        Intrinsics.checkParameterIsNotNull(paymentMethod, "paymentMethod");
        b.a.c_2<Boolean> observable = b.a.c_2.a((Callable)(new Callable() {
            public final void execute() {
                getPaymentMethodDAO().insertPaymentMethod(paymentMethod);
            }

            @Override
            public Object call() {
                execute();
                return n.a;
            }
        })).a(new SingleSchedulerTransformer()).b(PaymentMethodRepository.AlwaysTrueMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable \u2026            .map { true }");
        return observable;
    }

    /**
     * Emits true once the update returns, whatever the value of enabled; the emitted Boolean is
     * not the new state.
     */
    public final b.a.c_2<Boolean> setPaymentMethodEnabled(String paymentCode, boolean enabled) {
        Intrinsics.checkParameterIsNotNull(paymentCode, "paymentCode");
        b.a.c_2<Boolean> observable = b.a.c_2.a((Callable)(new Callable() {
            public final void execute() {
                // The DAO takes an int here: true is passed as 1, false as 0.
                getPaymentMethodDAO().updateAdded(paymentCode, enabled ? 1 : 0);
            }

            @Override
            public Object call() {
                execute();
                return n.a;
            }
        })).a(new SingleSchedulerTransformer()).b(PaymentMethodRepository.UpdateAlwaysTrueMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable \u2026            .map { true }");
        return observable;
    }

    /**
     * Returns nothing, so the caller cannot tell when or whether the clear finished; every added
     * flag goes through clearAllAdded.
     */
    public final void clearPaymentMethods() {
        b.a.c_2.a((Callable)(new Callable() {
            public final void execute() {
                getPaymentMethodDAO().clearAllAdded();
            }

            @Override
            public Object call() {
                execute();
                return n.a;
            }
        })).a(new SingleSchedulerTransformer()).e();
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

    // Maps the completed update to true.
    static final class UpdateAlwaysTrueMapper<T, R> implements b.a.d.g_2<T, R> {
        public static final UpdateAlwaysTrueMapper INSTANCE = new UpdateAlwaysTrueMapper<>();

        UpdateAlwaysTrueMapper() {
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
