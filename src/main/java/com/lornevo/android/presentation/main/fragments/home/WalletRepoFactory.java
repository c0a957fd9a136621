package com.lornevo.android.presentation.main.fragments.home;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.repository.WalletRepository;

/**
 * Supplies a new WalletRepository on each create call. The INSTANCE is shared.
 */
final class WalletRepoFactory extends Lambda implements kotlin.jvm.functions.Function0 {
	public static final WalletRepoFactory INSTANCE = new
	WalletRepoFactory();

	WalletRepoFactory() {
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
