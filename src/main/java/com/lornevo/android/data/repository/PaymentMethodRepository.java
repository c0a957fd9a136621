/*
 * Manages payment method rows through a PaymentMethodDao2 obtained lazily from the database
 * manager. It offers three writes: inserting a method, switching one method's added flag on or off
 * by payment code, and clearing every added flag. Each write defers its DAO call inside a
 * fromCallable Observable composed with SingleSchedulerTransformer. Insert and update return that
 * Observable mapped to true, leaving the subscribe to the caller. clearPaymentMethods subscribes
 * itself and returns nothing.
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

import com.lornevo.android.data.dao.PaymentMethodDao2;
import com.lornevo.android.data.model.PaymentMethod;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.SingleSchedulerTransformer;

import java.util.concurrent.Callable;

public final class PaymentMethodRepository {
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaymentMethodRepository.class), "paymentMethodDAO", "getPaymentMethodDAO()Lcom/lornevo/android/data/dao/PaymentMethodDao2;"))};

    // Supplies the DAO lazily from the database.
    static final class DaoFactory extends Lambda implements Function0 {
        public static final DaoFactory INSTANCE = new DaoFactory();

        DaoFactory() {
            super(0);
        }
        
        public final PaymentMethodDao2 createDao() {
            return ServiceLocator.Companion.getDatabaseManager().paymentMethodDao();
        }

        @Override
        public Object invoke() {
            return createDao();
        }
    }

    /**
     * Kotlin's lazy creates the DAO on the first getPaymentMethodDAO call and keeps it for this
     * repository, so all three write paths share one DAO instance.
     */
    private final Lazy paymentMethodDaoLazy = kotlin.LazyKt.lazy(DaoFactory.INSTANCE);

    private final PaymentMethodDao2 getPaymentMethodDAO() {
        Lazy lazy = this.paymentMethodDaoLazy;
        KProperty property = properties[0];
        return (PaymentMethodDao2) lazy.getValue();
    }

    public final io.reactivex.Observable<Boolean> insertPaymentMethod(PaymentMethod paymentMethod) {
        Intrinsics.checkParameterIsNotNull(paymentMethod, "paymentMethod");
        // No row is written until the returned Observable is subscribed; each subscription runs
        // insertPaymentMethod once more with the same object.
        io.reactivex.Observable<Boolean> observable = io.reactivex.Observable.fromCallable((Callable)(new Callable() {
            public final void execute() {
                getPaymentMethodDAO().insertPaymentMethod(paymentMethod);
            }

            @Override
            public Object call() {
                execute();
                return Unit.INSTANCE;
            }
        })).compose(new SingleSchedulerTransformer()).map(PaymentMethodRepository.AlwaysTrueMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable \u2026            .map { true }");
        return observable;
    }

    /**
     * The paymentCode is null-checked at call time, while the DAO update waits for a subscriber to
     * the returned Observable.
     */
    public final io.reactivex.Observable<Boolean> setPaymentMethodEnabled(String paymentCode, boolean enabled) {
        Intrinsics.checkParameterIsNotNull(paymentCode, "paymentCode");
        io.reactivex.Observable<Boolean> observable = io.reactivex.Observable.fromCallable((Callable)(new Callable() {
            public final void execute() {
                // The DAO takes the flag as an integer, so the boolean is turned into 1 or 0; e.g.
                // setPaymentMethodEnabled("X", true) calls updateAdded("X", 1) and false calls
                // updateAdded("X", 0).
                getPaymentMethodDAO().updateAdded(paymentCode, enabled ? 1 : 0);
            }

            @Override
            public Object call() {
                execute();
                return Unit.INSTANCE;
            }
        })).compose(new SingleSchedulerTransformer()).map(PaymentMethodRepository.UpdateAlwaysTrueMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable \u2026            .map { true }");
        return observable;
    }

    /**
     * Fire-and-forget: subscribe() is called here, so clearAllAdded runs without the caller being
     * able to wait for it or observe a failure.
     */
    public final void clearPaymentMethods() {
        io.reactivex.Observable.fromCallable((Callable)(new Callable() {
            public final void execute() {
                getPaymentMethodDAO().clearAllAdded();
            }

            @Override
            public Object call() {
                execute();
                return Unit.INSTANCE;
            }
        })).compose(new SingleSchedulerTransformer()).subscribe();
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
         * The true carries no information beyond the insert having returned normally; the Unit
         * argument is checked for null and then ignored.
         */
        public final boolean apply(Unit it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return true;
        }
    }

    // Maps the completed update to true.
    static final class UpdateAlwaysTrueMapper<T, R> implements io.reactivex.functions.Function<T, R> {
        public static final UpdateAlwaysTrueMapper INSTANCE = new UpdateAlwaysTrueMapper<>();

        UpdateAlwaysTrueMapper() {
        }

        @Override
        public Object apply(Object value) {
            // A value that is not a Unit throws ClassCastException here.
            return apply((Unit) value);
        }

        /**
         * Like the insert mapper, it yields true for every Unit received, and the update path
         * produces exactly one Unit per subscription.
         */
        public final boolean apply(Unit it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return true;
        }
    }
}
