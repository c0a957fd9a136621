/*
 * Lazy initializer that builds a new DashboardRepository on each invoke; the presenter's lazy
 * useCase calls it once, so each presenter owns its own repository.
 */
package com.lornevo.android.presentation.advertisement.create;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.DashboardRepository;

final class UseCaseInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final UseCaseInitializer instance = new UseCaseInitializer();

    UseCaseInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final DashboardRepository create() {
        return new DashboardRepository();
    }
}
