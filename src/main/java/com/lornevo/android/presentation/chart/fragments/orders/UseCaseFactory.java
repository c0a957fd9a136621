package com.lornevo.android.presentation.chart.fragments.orders;

import c.d.b.j;

import com.lornevo.android.usecase.RemoteRepository;

/**
 * Each call creates a new RemoteRepository. The presenter passes this single instance to its
 * useCase delegate.
 */
final class UseCaseFactory extends j implements c.d.a.a_2 {
    public static final UseCaseFactory INSTANCE = new UseCaseFactory();

    UseCaseFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return createUseCase();
    }

    public final RemoteRepository createUseCase() {
        return new RemoteRepository();
    }
}
