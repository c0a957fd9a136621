package com.lornevo.android.presentation.main.fragments.home;

import c.d.b.j;

import com.lornevo.android.domain.UseCaseOTC;

/**
 * Supplies a new UseCaseOTC on each create call. INSTANCE is shared.
 */
final class UseCaseOtcFactory extends j implements c.d.a.a_2 {
	public static final UseCaseOtcFactory INSTANCE = new UseCaseOtcFactory();

	UseCaseOtcFactory() {
		super(0);
	}

	@Override
	public Object a() {
		return create();
	}

	public final UseCaseOTC create() {
		return new UseCaseOTC();
	}
}
