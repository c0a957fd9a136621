package com.lornevo.android.presentation.main.fragments.home;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.db.repository.WalletRepo;

/**
 * Supplies a new WalletRepo on each create call. The INSTANCE is shared.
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

	public final WalletRepo create() {
		return new WalletRepo();
	}
}
