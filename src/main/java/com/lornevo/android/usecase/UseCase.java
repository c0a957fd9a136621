/*
 * Gives use cases one shared way to reach the remote ApiClient: the Companion constant holds a
 * single UseCaseCompanion, and its getRemoteSource asks ServiceLocator.Companion again on every
 * call.
 */
package com.lornevo.android.usecase;

import com.lornevo.android.data.ApiClient;

/**
 * Common type of the use cases that reach the remote source through UseCase.Companion.
 */
public interface UseCase {

    UseCaseCompanion Companion = UseCaseCompanion.INSTANCE;

    final class UseCaseCompanion {
        static final UseCaseCompanion INSTANCE = new UseCaseCompanion();

        private UseCaseCompanion() {
        }

        /**
         * The same ApiClient that ServiceLocator.Companion.getRemoteSource() serves.
         */
        public final ApiClient getRemoteSource() {
            return ServiceLocator.Companion.getRemoteSource();
        }
    }
}
