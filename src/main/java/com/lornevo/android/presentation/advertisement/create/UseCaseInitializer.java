package com.lornevo.android.presentation.advertisement.create;

import c.d.b.j;

import com.lornevo.android.usecase.DashboardRepository;

final class UseCaseInitializer extends j implements c.d.a.a_2 {
    public static final UseCaseInitializer instance = new UseCaseInitializer();

    UseCaseInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    /**
     * Returns a new DashboardRepository on every call, backing the presenter's useCase field.
     */
    public final DashboardRepository create() {
        return new DashboardRepository();
    }
}
