/*
 * A zero-argument function whose single shared INSTANCE, made in the static block, builds a new
 * RemoteRepository on each invoke. OverviewMarketPresenter hands it to a lazy delegate, so the
 * repository is created only on first access.
 */
package com.lornevo.android.presentation.chart.fragments.market;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.RemoteRepository;

final class UseCaseExchangeProvider extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final UseCaseExchangeProvider INSTANCE;

    @Override
    public Object invoke() {
        return createExchange();
    }

    public final RemoteRepository createExchange() {
        return new RemoteRepository();
    }

    UseCaseExchangeProvider() {
        super(0);
    }

    static {
        UseCaseExchangeProvider instance = new UseCaseExchangeProvider();
        INSTANCE = instance;
    }

}
