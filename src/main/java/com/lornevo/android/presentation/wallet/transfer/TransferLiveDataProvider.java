package com.lornevo.android.presentation.wallet.transfer;

import android.arch.lifecycle.LiveData;

import c.d.a.a_2;
import c.d.b.j;

import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.repository.WalletRepository;

/**
 * Each call to a() makes a new WalletRepository and returns its current-wallet LiveData.
 */
final class TransferLiveDataProvider extends j implements a_2 {

    public static final TransferLiveDataProvider INSTANCE = new TransferLiveDataProvider();

    TransferLiveDataProvider() {
        super(0);
    }

    @Override
    public Object a() {
        return createLiveData();
    }

    public final LiveData<Wallet> createLiveData() {
        return new WalletRepository().getWallet();
    }
}
