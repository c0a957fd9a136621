/*
 * Serves as the zero-argument initializer for the transfer presenter's lazy wallet holder.
 * LazyKt.lazy calls invoke() once on first access, so each presenter keeps one wallet LiveData for
 * its lifetime while sharing this one INSTANCE.
 */
package com.lornevo.android.presentation.wallet.transfer;

import android.arch.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.repository.WalletRepository;

/**
 * Each call to invoke() makes a new WalletRepository and returns its current-wallet LiveData.
 */
final class TransferLiveDataProvider extends Lambda implements Function0 {

    public static final TransferLiveDataProvider INSTANCE = new TransferLiveDataProvider();

    TransferLiveDataProvider() {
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
