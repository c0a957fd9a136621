/*
 * Reads and writes ObjectBuffer rows through a DAO obtained lazily from the database manager.
 * findObjectBufferById hands back the DAO's LiveData for one id, and the caller observes it for
 * the current row. insertObjectBuffer checks its argument and defers the DAO insert inside an
 * Observable, then applies SingleSchedulerTransformer and maps completion to true. The write
 * happens only when that Observable is subscribed.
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

import com.lornevo.android.data.dao.ObjectBufferDao;
import com.lornevo.android.data.model.ObjectBuffer;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.SingleSchedulerTransformer;

import java.util.concurrent.Callable;

public final class ObjectBufferRepository {
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ObjectBufferRepository.class), "objectBufferDAO", "getObjectBufferDAO()Lcom/lornevo/android/data/dao/ObjectBufferDao;"))};

    // Supplies the DAO lazily from the database.
    static final class DaoFactory extends Lambda implements Function0 {
        public static final DaoFactory INSTANCE = new DaoFactory();

        DaoFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return createDao();
        }

        public final ObjectBufferDao createDao() {
            return ServiceLocator.Companion.getDatabaseManager().objectBufferDao();
        }
    }

    /**
     * A single DAO per repository instance: the first getObjectBufferDAO call runs
     * DaoFactory.invoke, and later calls return the cached result without going back to
     * ServiceLocator.
     */
    private final Lazy objectBufferDaoLazy = kotlin.LazyKt.lazy(DaoFactory.INSTANCE);

    private final ObjectBufferDao getObjectBufferDAO() {
        Lazy lazy = this.objectBufferDaoLazy;
        KProperty property = properties[0];
        return (ObjectBufferDao) lazy.getValue();
    }

    /**
     * The lookup itself is delegated to the DAO's loadById, which supplies the LiveData; this
     * method adds only the null check on id, which throws before any DAO access.
     */
    public final LiveData<ObjectBuffer> findObjectBufferById(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        return getObjectBufferDAO().loadById(id);
    }

    public final io.reactivex.Observable<Boolean> insertObjectBuffer(ObjectBuffer objectBuffer) {
        Intrinsics.checkParameterIsNotNull(objectBuffer, "objectBuffer");
        // Wrapping insert in fromCallable keeps the DAO call lazy, so creating the Observable
        // touches no database; each subscription performs one insert of the same objectBuffer.
        io.reactivex.Observable<Boolean> observable = io.reactivex.Observable.fromCallable((Callable)(new Callable() {
            public final void execute() {
                getObjectBufferDAO().insert(objectBuffer);
            }

            @Override
            public Object call() {
                execute();
                return Unit.INSTANCE;
            }
        })).compose(new SingleSchedulerTransformer()).map(AlwaysTrueMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.fromCallable \u2026       true\n            }");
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
         * Reached once per successful insert, since fromCallable emits a single Unit; the true it
         * returns is the only item the caller receives.
         */
        public final boolean apply(Unit it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return true;
        }
    }
}
