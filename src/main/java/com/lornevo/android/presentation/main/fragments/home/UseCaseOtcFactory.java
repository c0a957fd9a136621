/*
 * A Function0 handed to kotlin lazy for HomePresenter's OTC use case. Each invoke builds a new
 * DataUseCase, while INSTANCE stays one shared object.
 */
package com.lornevo.android.presentation.main.fragments.home;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.DataUseCase;

final class UseCaseOtcFactory extends Lambda implements kotlin.jvm.functions.Function0 {
	public static final UseCaseOtcFactory INSTANCE = new UseCaseOtcFactory();

	UseCaseOtcFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return create();
	}

	public final DataUseCase create() {
		return new DataUseCase();
	}
}
