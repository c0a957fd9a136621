/*
 * Supplies the withdraw presenter's lazy wallet holder as a zero-argument function singleton.
 * LazyKt.lazy calls invoke() only on first access, so each presenter ends up with one wallet
 * LiveData backed by its own repository.
 */
package com.lornevo.android.presentation.wallet.withdraw;

import android.arch.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.repository.WalletRepository;

/**
 * Each call to invoke() makes a new WalletRepository and returns its current-wallet LiveData.
 */
final class WithdrawWalletLiveDataProvider extends Lambda implements Function0 {

    public static final WithdrawWalletLiveDataProvider INSTANCE = new WithdrawWalletLiveDataProvider();

    WithdrawWalletLiveDataProvider() {
        // The arity passed to Lambda is zero, matching Function0's invoke taking no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        return createLiveData();
    }

    public final LiveData<Wallet> createLiveData() {
        return new WalletRepository().getWallet();
    }
}
