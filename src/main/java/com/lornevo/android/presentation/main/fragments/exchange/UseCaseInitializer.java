package com.lornevo.android.presentation.main.fragments.exchange;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.domain.UseCaseExchange;

/**
 * Every create call returns a new UseCaseExchange; only INSTANCE is shared.
 */
final class UseCaseInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final UseCaseInitializer INSTANCE = new UseCaseInitializer();

    UseCaseInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final UseCaseExchange create() {
        return new UseCaseExchange();
    }
}
