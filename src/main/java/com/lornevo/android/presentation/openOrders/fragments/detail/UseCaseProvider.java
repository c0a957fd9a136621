/*
 * Supplies the RemoteRepository behind OpenOrderDetailPresenter's lazy delegate; the delegate
 * calls invoke once on first use, so each presenter keeps one repository.
 */
package com.lornevo.android.presentation.openOrders.fragments.detail;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.RemoteRepository;

/**
 * Each invoke() call creates a new UseCaseExchange.
 */
final class UseCaseProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final UseCaseProvider INSTANCE = new UseCaseProvider();

    UseCaseProvider() {
        super(0);
    }

    @Override
    public RemoteRepository invoke() {
        return new RemoteRepository();
    }
}
