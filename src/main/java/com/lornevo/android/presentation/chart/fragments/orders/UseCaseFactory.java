/*
 * Zero-argument function handed to the presenter's lazy delegate. Each invoke builds a new
 * RemoteRepository, so it is the lazy wrapper that keeps one instance per presenter.
 */
package com.lornevo.android.presentation.chart.fragments.orders;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.RemoteRepository;

final class UseCaseFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final UseCaseFactory INSTANCE = new UseCaseFactory();

    UseCaseFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createUseCase();
    }

    public final RemoteRepository createUseCase() {
        return new RemoteRepository();
    }
}
