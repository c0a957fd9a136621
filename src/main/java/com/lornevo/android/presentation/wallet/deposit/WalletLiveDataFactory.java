package com.lornevo.android.presentation.wallet.deposit;

import android.arch.lifecycle.LiveData;

import c.d.b.j;

import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.repository.WalletRepository;

/**
 * Each call to a() builds a new WalletRepository and returns its wallet LiveData. The presenter's
 * getWallet and observeWallet read from it.
 */
final class WalletLiveDataFactory extends j implements c.d.a.a_2 {

    public static final WalletLiveDataFactory INSTANCE = new WalletLiveDataFactory();

    public final LiveData<Wallet> createWalletLiveData() {
        return (new WalletRepository()).getWallet();
    }

    WalletLiveDataFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return this.createWalletLiveData();
    }
}
