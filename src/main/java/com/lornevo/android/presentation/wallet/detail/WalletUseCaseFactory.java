/*
 * Creates a new WalletUseCase on each invocation; the presenter's lazy delegate calls it once, on
 * first use, so each presenter holds a single use case.
 */
package com.lornevo.android.presentation.wallet.detail;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.WalletUseCase;

final class WalletUseCaseFactory extends Lambda implements kotlin.jvm.functions.Function0 {
	public static final WalletUseCaseFactory INSTANCE;

	static {
		INSTANCE = new WalletUseCaseFactory();
	}

	WalletUseCaseFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return create();
	}

	public final WalletUseCase create() {
		return new WalletUseCase();
	}
}
