package com.lornevo.android.presentation.main.fragments.home;

import c.d.b.j;

import com.lornevo.android.data.db.repository.WalletRepo;

/**
 * Supplies a new WalletRepo on each create call. The INSTANCE is shared.
 */
final class WalletRepoFactory extends j implements c.d.a.a_2 {
	public static final WalletRepoFactory INSTANCE = new
	WalletRepoFactory();

	WalletRepoFactory() {
		super(0);
	}

	@Override
	public Object a() {
		return create();
	}

	public final WalletRepo create() {
		return new WalletRepo();
	}
}
