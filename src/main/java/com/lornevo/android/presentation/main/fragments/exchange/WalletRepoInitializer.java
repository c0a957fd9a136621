/*
 * Serves as the lazy initializer for the presenter's wallet repository, whose buy and sell balance
 * LiveData feed the presenter's balance fields on first access.
 */
package com.lornevo.android.presentation.main.fragments.exchange;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.repository.WalletRepository;

/**
 * Every create call returns a new WalletRepository; only INSTANCE is shared.
 */
final class WalletRepoInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final WalletRepoInitializer INSTANCE = new WalletRepoInitializer();

    WalletRepoInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final WalletRepository create() {
        return new WalletRepository();
    }
}
