package com.lornevo.android.presentation.wallet.deposit;

import android.arch.lifecycle.LiveData;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.repository.WalletRepository;

/**
 * Each call to invoke() builds a new WalletRepository and returns its wallet LiveData. The presenter's
 * getWallet and observeWallet read from it.
 */
final class WalletLiveDataFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final WalletLiveDataFactory INSTANCE = new WalletLiveDataFactory();

    public final LiveData<Wallet> createWalletLiveData() {
        return (new WalletRepository()).getWallet();
    }

    WalletLiveDataFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createWalletLiveData();
    }
}
