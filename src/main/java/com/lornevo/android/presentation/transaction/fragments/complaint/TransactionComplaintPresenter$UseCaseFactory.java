/*
 * Provides the complaint presenter's use case on first access. Because the Lazy caches it, each
 * presenter makes one RemoteUseCase and uses it for uploads, profile reads and sending.
 */
package com.lornevo.android.presentation.transaction.fragments.complaint;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.RemoteUseCase;

/**
 * Supplies the use case for TransactionComplaintPresenter. Every call to invoke() constructs a new
 * RemoteUseCase.
 */
final class TransactionComplaintPresenter$UseCaseFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Holds no state, so one shared instance serves all presenters.
     */
    public static final TransactionComplaintPresenter$UseCaseFactory INSTANCE;

    static {
        TransactionComplaintPresenter$UseCaseFactory instance = new TransactionComplaintPresenter$UseCaseFactory();
        INSTANCE = instance;
    }

    TransactionComplaintPresenter$UseCaseFactory() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createUseCase();
    }

    public final RemoteUseCase createUseCase() {
        return new RemoteUseCase();
    }
}
