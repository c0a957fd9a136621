package com.lornevo.android.presentation.wallet.detail;

import android.arch.lifecycle.LiveData;

import c.d.b.j;

import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.repository.WalletRepository;

// Lazily supplies the LiveData of the current wallet
final class CoinPairLiveDataFactory extends j implements c.d.a.a_2 {
	public static final CoinPairLiveDataFactory INSTANCE;

	static {
		INSTANCE = new CoinPairLiveDataFactory();
	}

	CoinPairLiveDataFactory() {
		super(0);
	}

	@Override
	public Object a() {
		return create();
	}

	/**
	 * Each call makes a new repository. The LiveData comes from whatever that repository returns.
	 */
	public final LiveData<Wallet> create() {
		return new WalletRepository().getWallet();
	}
}
