/*
 * Supplies a fresh LiveData of the current wallet from a new WalletRepository on each call; the
 * presenter hands the shared INSTANCE to a lazy delegate, so the call runs once per presenter.
 */
package com.lornevo.android.presentation.wallet.detail;

import android.arch.lifecycle.LiveData;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.repository.WalletRepository;

// Lazily supplies the LiveData of the current wallet
final class CoinPairLiveDataFactory extends Lambda implements kotlin.jvm.functions.Function0 {
	public static final CoinPairLiveDataFactory INSTANCE;

	static {
		INSTANCE = new CoinPairLiveDataFactory();
	}

	CoinPairLiveDataFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return create();
	}

	public final LiveData<Wallet> create() {
		return new WalletRepository().getWallet();
	}
}
