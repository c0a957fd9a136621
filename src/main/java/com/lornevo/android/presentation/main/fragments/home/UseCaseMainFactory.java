package com.lornevo.android.presentation.main.fragments.home;

import c.d.b.j;

import com.lornevo.android.domain.UseCaseMain;

/**
 * Supplies a new UseCaseMain on each create call. The INSTANCE is shared.
 */
final class UseCaseMainFactory extends j implements c.d.a.a_2 {
	public static final UseCaseMainFactory INSTANCE =
	new UseCaseMainFactory();

	UseCaseMainFactory() {
		super(0);
	}

	@Override
	public Object a() {
		return create();
	}

	public final UseCaseMain create() {
		return new UseCaseMain();
	}
}
