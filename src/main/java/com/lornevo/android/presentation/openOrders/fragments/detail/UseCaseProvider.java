package com.lornevo.android.presentation.openOrders.fragments.detail;

import c.d.b.j;

import com.lornevo.android.domain.UseCaseExchange;

/**
 * Each a() call creates a new UseCaseExchange.
 */
final class UseCaseProvider extends j implements c.d.a.a_2 {
    public static final UseCaseProvider INSTANCE = new UseCaseProvider();

    UseCaseProvider() {
        super(0);
    }

    @Override
    public UseCaseExchange a() {
        return new UseCaseExchange();
    }
}
