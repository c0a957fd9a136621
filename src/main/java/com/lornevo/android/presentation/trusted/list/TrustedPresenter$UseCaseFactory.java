/*
 * Provides TrustedPresenter's use case on first access. The Lazy caches it, so every request from
 * one presenter goes through the same DataUseCase.
 */
package com.lornevo.android.presentation.trusted.list;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.DataUseCase;

/**
 * Supplies the use case for TrustedPresenter. Every call to invoke() constructs a new DataUseCase.
 */
final class TrustedPresenter$UseCaseFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Holds no state, so one shared instance serves all presenters.
     */
    public static final TrustedPresenter$UseCaseFactory INSTANCE;

    static {
        TrustedPresenter$UseCaseFactory instance = new TrustedPresenter$UseCaseFactory();
        INSTANCE = instance;
    }

    TrustedPresenter$UseCaseFactory() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createUseCase();
    }

    public final DataUseCase createUseCase() {
        return new DataUseCase();
    }
}
