/*
 * Provides process-wide singletons (RxJava schedulers, preference store, API client, socket
 * manager and Room database), each created on first access through a Kotlin lazy held in a static
 * field of the companion singleton. setApplication() must run before getLocalSource(),
 * getRemoteSource() or getDatabaseManager(), because their initializers read the stored
 * Application through a weak reference. getRemoteSource() builds its client from getLocalSource(),
 * so the first call to either one creates the preference store.
 */
package com.lornevo.android.usecase;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Context;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Reflection;

import com.lornevo.android.data.ApiClient;
import com.lornevo.android.data.AppDatabase;
import com.lornevo.android.data.PrefsDataSource;
import com.lornevo.android.data.remote.socket.SocketManager;

import java.lang.ref.WeakReference;

/**
 * Service locator and Dependency provider
 */
public interface ServiceLocator {

    ServiceLocatorCompanion Companion = ServiceLocatorCompanion.INSTANCE;

    final static class ServiceLocatorCompanion {
        private ServiceLocatorCompanion() {
        }

        final static ServiceLocatorCompanion INSTANCE = new ServiceLocatorCompanion();
        private static WeakReference<Application> applicationRef = null;
        private static Long pendingCount = Long.valueOf(0);


        public final Scheduler getSchedulerSubscribe() {
            return (Scheduler) schedulerSubscribeLazy
                    .getValue();
        }

        public final void setApplication(final Application application) {
            Intrinsics.checkParameterIsNotNull(application, "application");

            // Keeps the first Application while it is still reachable. A later call replaces the
            // reference only once the earlier one has been cleared, and an instance a lazy has
            // already built is never rebuilt.
            if (applicationRef != null) {
                if (applicationRef.get() == null) {
                    applicationRef = new WeakReference<Application>(application);
                }
            } else {
                applicationRef = new WeakReference<Application>(application);
            }

        }

        public final Scheduler getSchedulerUiThread() {
            return (Scheduler) schedulerUIThreadLazy
                    .getValue();
        }

        public final PrefsDataSource getLocalSource() {
            return (PrefsDataSource) localSourceLazy
                    .getValue();
        }

        public final ApiClient getRemoteSource() {
            return (ApiClient) remoteSourceLazy
                    .getValue();
        }

        public final SocketManager getSocketManager() {
            return (SocketManager) socketManagerLazy
                    .getValue();
        }

        public final AppDatabase getDatabaseManager() {
            return (AppDatabase) databaseManagerLazy
                    .getValue();
        }

        public final String getShareUrl() {
            // Built on every call, so it reflects the current user id.
            return "https://app.example/?rel=" + PrefsDataSource.Companion.getUserId();
        }

        /**
         * LazyKt.lazy defaults to a synchronized mode, so each value is built once even when first
         * calls arrive concurrently. The scheduler lazies wrap the shared io and main-thread
         * schedulers.
         */
        private static final kotlin.Lazy schedulerSubscribeLazy = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) () -> io.reactivex.schedulers.Schedulers.io());
        private static final kotlin.Lazy schedulerUIThreadLazy = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) () -> io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        /**
         * Throws NullPointerException if setApplication() was never called or the Application was
         * collected. Because the lazy stores no value when its initializer throws, a later call
         * tries again.
         */
        private static final kotlin.Lazy localSourceLazy = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) () -> {
            WeakReference<Application> reference = applicationRef;
            if (reference == null) {
                Intrinsics.throwNpe();
            }
            Application application = reference.get();
            if (application == null) {
                Intrinsics.throwNpe();
            }
            return new PrefsDataSource(application);
        });
        private static final kotlin.Lazy remoteSourceLazy = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) () -> new ApiClient(INSTANCE.getLocalSource()));
        private static final kotlin.Lazy socketManagerLazy = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) () -> new SocketManager());
        private static final kotlin.Lazy databaseManagerLazy = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) () -> {
            // Reads the Application and its context inside the lock; if either is null,
            // Intrinsics.throwNpe() is called before the builder.
            synchronized (Reflection.getOrCreateKotlinClass(AppDatabase.class)) {
                Application application = applicationRef != null ? applicationRef.get() : null;
                Context applicationContext = application != null ? application.getApplicationContext() : null;
                if (applicationContext == null) {
                    Intrinsics.throwNpe();
                }
                // When a schema version change has no migration path,
                // fallbackToDestructiveMigration() lets Room drop and recreate the tables instead
                // of failing, so the stored rows are lost.
                return android.arch.persistence.room.Room.databaseBuilder(applicationContext, AppDatabase.class, "icbx_database").fallbackToDestructiveMigration().build();
            }
        });
    }

}
