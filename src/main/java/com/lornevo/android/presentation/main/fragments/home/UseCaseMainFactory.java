/*
 * A Function0 passed to kotlin lazy for HomePresenter's main use case. Each invoke builds a new
 * HomeRepositoryImpl, while INSTANCE itself is one shared object.
 */
package com.lornevo.android.presentation.main.fragments.home;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.HomeRepositoryImpl;

final class UseCaseMainFactory extends Lambda implements kotlin.jvm.functions.Function0 {
	public static final UseCaseMainFactory INSTANCE =
	new UseCaseMainFactory();

	UseCaseMainFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return create();
	}

	public final HomeRepositoryImpl create() {
		return new HomeRepositoryImpl();
	}
}
