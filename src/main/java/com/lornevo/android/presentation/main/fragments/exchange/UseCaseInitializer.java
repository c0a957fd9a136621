package com.lornevo.android.presentation.main.fragments.exchange;

import c.d.b.j;

import com.lornevo.android.domain.UseCaseExchange;

/**
 * Every create call returns a new UseCaseExchange; only INSTANCE is shared.
 */
final class UseCaseInitializer extends j implements c.d.a.a_2 {
    public static final UseCaseInitializer INSTANCE = new UseCaseInitializer();

    UseCaseInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    public final UseCaseExchange create() {
        return new UseCaseExchange();
    }
}
