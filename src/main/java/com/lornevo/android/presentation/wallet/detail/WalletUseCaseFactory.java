package com.lornevo.android.presentation.wallet.detail;

import c.d.b.j;

import com.lornevo.android.usecase.WalletUseCase;

final class WalletUseCaseFactory extends j implements c.d.a.a_2 {
	public static final WalletUseCaseFactory INSTANCE;

	static {
		INSTANCE = new WalletUseCaseFactory();
	}

	WalletUseCaseFactory() {
		super(0);
	}

	@Override
	public Object a() {
		return create();
	}

	/**
	 * Each call builds a new use case. The single shared INSTANCE does not cache it.
	 */
	public final WalletUseCase create() {
		return new WalletUseCase();
	}
}
